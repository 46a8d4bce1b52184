package com.solbevo.sdk.kotlin.ext

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * String相关扩展方法
 */

/**
 * 判断字符串有效性
 * @receiver String?
 * @return Boolean
 */
fun String?.isValid() = this?.let {
    // Null, empty and whitespace-only strings all give false.
    this.isNotBlank() && this.isNotEmpty()
} ?: false

/**
 * 按指定格式将日期字符串转为时间戳
 * @receiver String
 * @return Long
 */
@Throws(ParseException::class)
fun String.dateToLong(pattern: String): Long {
    // A blank pattern returns 0 without parsing. Text that does not match the pattern throws
    // ParseException.
    if (pattern.isNotEmpty() && !pattern.isBlank()) {
        val dateFormat = SimpleDateFormat(pattern, Locale.CHINA)
        return dateFormat.parse(this).time
    }
    return 0
}

/**
 * 日期转天
 * @receiver String
 * @return Int
 */
fun String.dateToDay(): Int {
    // Only exactly three dash-separated parts count; anything else gives 0. A non-numeric part
    // throws NumberFormatException.
    val dateArray = this.split("-")
    if (dateArray.size == 3) { //yyyy-MM-dd
        return dateArray[2].toInt()
    }
    return 0
}

/**
 * 日期转月
 * @receiver String
 * @return Int
 */
fun String.dateToMonth(): Int {
    val dateArray = this.split("-")
    if (dateArray.size == 3) { //yyyy-MM-dd
        return dateArray[1].toInt()
    }
    return 0
}

/**
 * 日期转年
 * @receiver String
 * @return Int
 */
fun String.dateToYear(): Int {
    val dateArray = this.split("-")
    if (dateArray.size == 3) { //yyyy-MM-dd
        return dateArray[0].toInt()
    }
    return 0
}
