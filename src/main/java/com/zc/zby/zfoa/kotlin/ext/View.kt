/*
 * Click and input helpers for views; OnClickStart filters repeat clicks using the hash and time
 * stored in ViewClickDelay, which every view shares, and the checkBlank variants return the text
 * or show a toast and return null.
 */
package com.zc.zby.zfoa.kotlin.ext

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.solbevo.sdk.tools.ToastUtils

/**
 * 防止重复点击：同一个 View 在 SPACE_TIME 内只响应一次
 */
fun View.OnClickStart(clickAction: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            // A view other than the last one clicked always fires at once and becomes the tracked
            // view.
            if (this@OnClickStart.hashCode() != ViewClickDelay.hash) {
                ViewClickDelay.hash = this@OnClickStart.hashCode()
                ViewClickDelay.lastClickTime = System.currentTimeMillis()
                clickAction.invoke()
            } else {
                // The same view fires again only after SPACE_TIME ms from its last accepted click;
                // rejected clicks do not move that time.
                if (System.currentTimeMillis() - ViewClickDelay.lastClickTime > ViewClickDelay.SPACE_TIME) {
                    ViewClickDelay.lastClickTime = System.currentTimeMillis()
                    clickAction.invoke()
                }
            }
        }
    })
}

/**
 * 获取输入的字符串
 */
fun TextView.checkBlank(checkValue: String = "", hintMsg: String): String? {
    val input = this.text.toString()
    // Text equal to checkValue counts as blank, just like empty text.
    return if (input.isNotEmpty() && input != checkValue) {
        input
    } else {
        ToastUtils.show(hintMsg)
        null
    }
}

fun View.click(block: (View) -> Unit) {
    this.setOnClickListener {
        block(it)
    }
}

/**
 * 获取输入的字符串
 */
fun EditText.checkBlank(hintMsg: String): String? {
    return  this.text.toString().run {
        // Text made only of spaces passes, since only emptiness is checked.
        if (isNullOrEmpty()) {
            ToastUtils.show(hintMsg)
            null
        } else {
            this
        }
    }
}
