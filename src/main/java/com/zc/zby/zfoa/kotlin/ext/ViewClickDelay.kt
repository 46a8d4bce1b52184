package com.zc.zby.zfoa.kotlin.ext

/**
 * 防止重复点击：the last clicked view (by hash) and when its click was accepted; the same view is
 * ignored again for SPACE_TIME ms.
 */
object ViewClickDelay {
    var hash: Int = 0
    var lastClickTime: Long = 0
    const val SPACE_TIME: Long = 1000
}
