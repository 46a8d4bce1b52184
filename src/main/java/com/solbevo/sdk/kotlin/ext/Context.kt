/*
 * Converts dp and sp values to whole pixels with the receiver's display metrics, dropping any
 * fraction through toInt. The Fragment versions return 0 while the fragment has no context.
 */
package com.solbevo.sdk.kotlin.ext

import android.content.Context
import android.util.TypedValue
import androidx.fragment.app.Fragment

/**
 * Context相关扩展方法
 */

private fun Context.applyDimensionPixelSize(value: Float, unit: Int): Int =
    TypedValue.applyDimension(unit, value, resources.displayMetrics).toInt()

fun Context.dp2px(value: Float): Int = applyDimensionPixelSize(value, TypedValue.COMPLEX_UNIT_DIP)

fun Context.sp2px(value: Float): Int = applyDimensionPixelSize(value, TypedValue.COMPLEX_UNIT_SP)

fun Fragment.dp2px(value: Float): Int =
    context?.applyDimensionPixelSize(value, TypedValue.COMPLEX_UNIT_DIP) ?: 0

fun Fragment.sp2px(value: Float): Int =
    context?.applyDimensionPixelSize(value, TypedValue.COMPLEX_UNIT_SP) ?: 0
