/*
 * Writes log lines tagged with the calling class's simple name, but only after setEnable(true),
 * since logging starts off. Each of the four level methods splits a message longer than the space
 * left after the tag into consecutive chunks. It logs each chunk separately, then logs the
 * remainder. A null message is logged as the text null.
 */
package com.solbevo.sdk.tools

import android.util.Log

object LogUtils {
    /**
     * Chunk size is this limit minus the tag length, e.g. a 30-character tag gives 1971-character
     * chunks.
     */
    private const val MAX_LENGTH = 2001
    private var isEnable = false
    private const val TAG = "--------------->"

    @JvmStatic
    fun setEnable(isEnable: Boolean) {
        LogUtils.isEnable = isEnable
    }

    @JvmStatic
    fun d(msg: String?) {
        if (isEnable) {
            var s = msg
            // Frame index 2 in getClassName depends on this direct call. Calling it through
            // another helper would shift the frame and report the wrong class.
            val className = getClassName() + TAG
            if (s == null) {
                Log.d(className, "null")
                return
            }
            if (s.length > MAX_LENGTH - className.length) {
                // Peels off full chunks, e.g. a 5000-character message with 1971-character chunks
                // logs 1971 twice and then the final 1058 below.
                while (s!!.length > MAX_LENGTH - className.length) {
                    val chunk = s.substring(0, MAX_LENGTH - className.length)
                    Log.d(className, chunk)
                    s = s.substring(MAX_LENGTH - className.length)
                }
            }
            Log.d(className, s!!)
        }
    }

    @JvmStatic
    fun e(msg: String?) {
        if (isEnable) {
            var s = msg
            val className = getClassName() + TAG
            if (s == null) {
                Log.e(className, "null")
                return
            }
            if (s.length > MAX_LENGTH - className.length) {
                while (s!!.length > MAX_LENGTH - className.length) {
                    val chunk = s.substring(0, MAX_LENGTH - className.length)
                    Log.e(className, chunk)
                    s = s.substring(MAX_LENGTH - className.length)
                }
            }
            Log.e(className, s!!)
        }
    }

    @JvmStatic
    fun w(msg: String?) {
        if (isEnable) {
            var s = msg
            val className = getClassName() + TAG
            if (s == null) {
                Log.w(className, "null")
                return
            }
            if (s.length > MAX_LENGTH - className.length) {
                while (s!!.length > MAX_LENGTH - className.length) {
                    val chunk = s.substring(0, MAX_LENGTH - className.length)
                    Log.w(className, chunk)
                    s = s.substring(MAX_LENGTH - className.length)
                }
            }
            Log.w(className, s!!)
        }
    }

    @JvmStatic
    fun i(msg: String?) {
        if (isEnable) {
            var s = msg
            val className = getClassName() + TAG
            if (s == null) {
                Log.i(className, "null")
                return
            }
            if (s.length > MAX_LENGTH - className.length) {
                while (s!!.length > MAX_LENGTH - className.length) {
                    val chunk = s.substring(0, MAX_LENGTH - className.length)
                    Log.i(className, chunk)
                    s = s.substring(MAX_LENGTH - className.length)
                }
            }
            Log.i(className, s!!)
        }
    }

    private fun getClassName(): String {
        val list = Exception().stackTrace
        // 跳过本方法和日志方法，取调用方的栈帧
        val ste = list[2]
        val ftc = ste.className
        // Keeps only the text after the last dot, so com.example.MainActivity becomes
        // MainActivity, while a nested class keeps its Outer$Inner form.
        return ftc.substring(ftc.lastIndexOf(".") + 1, ftc.length)
    }
}
