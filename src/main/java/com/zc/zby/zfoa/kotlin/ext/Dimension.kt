package com.zc.zby.zfoa.kotlin.ext

import android.content.Context

/**
 * dp to px for this screen.
 */
fun dip(context: Context, dp: Int): Int {
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
