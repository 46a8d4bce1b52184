/*
 * Helpers that read a "yyyy-MM-dd" string as year, month, day or epoch milliseconds.
 */
package com.zc.zby.zfoa.kotlin.ext

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * description：获取当前为几号
 */
fun String.dateToDay(): Int {
    val list = this.split("-")
    // Any count of dash parts other than three gives 0; a non-numeric part makes toInt throw
    // NumberFormatException.
    return if (list.size == 3) list[2].toInt() else 0
}

/**
 * description：yyyy-MM-dd 转换
 */
fun String.dateToLong(): Long {
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    // Parsing uses the default time zone and throws ParseException when the string cannot be
    // parsed.
    return simpleDateFormat.parse(this)!!.time
}

/**
 * description：获取当前为几月
 */
fun String.dateToMonth(): Int {
    val list = this.split("-")
    return if (list.size == 3) list[1].toInt() else 0
}

/**
 * description：获取当前为几年
 */
fun String.dateToYear(): Int {
    val list = this.split("-")
    return if (list.size == 3) list[0].toInt() else 0
}
