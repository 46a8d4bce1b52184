package com.zc.zby.zfoa.kotlin.ext

import android.content.Context

import com.zc.zby.zfoa.Utils.ToolsUtil

/**
 * dp to px for this screen.
 */
fun dip(context: Context, dp: Int): Int = ToolsUtil.dip2px(context, dp.toFloat())
