/*
 * Formats a byte count with the largest binary unit that fits, stepping by 1024.
 */
package com.solbevo.sdk.tools

import java.text.DecimalFormat

object NumberFormatUtils {
    /**
     * 字节数转换为带单位的字符串
     */
    @JvmStatic
    fun bytes2kb(bytes: Long): String {
        val kb = 1024L
        val MB = kb * 1024
        val GB = MB * 1024
        // The pattern keeps one decimal, e.g. 1536 bytes gives 1.5Kb. Counts under 1024 skip
        // formatting and print as plain bytes, like 512B.
        val decimalFormat = DecimalFormat("###.0")
        return if (bytes / GB >= 1) {
            decimalFormat.format(bytes.toDouble() / GB) + "G"
        } else {
            if (bytes / MB >= 1) {
                return decimalFormat.format(bytes.toDouble() / MB) + "MB"
            } else {
                if (bytes / kb >= 1) {
                    return decimalFormat.format(bytes.toDouble() / kb) + "Kb"
                } else {
                    bytes.toString() + "B"
                }
            }
        }
    }
}
