/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters. It
 * returns an empty string when the MD5 algorithm is unavailable.
 */
package com.solbevo.sdk.tools

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class MD5Utils {
    fun MD5(s: String): String {
        var digest: MessageDigest? = null
        digest = try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
        val b = digest!!.digest(s.toByteArray(Charset.forName("UTF-8")))
        val sb = StringBuffer()
        for (value in b) {
            val shortStr = value.toInt() and 0xff
            // Pads single-digit bytes, e.g. 0x0a becomes 0a, so each byte takes two characters.
            if (shortStr < 16) {
                sb.append("0")
            }
            sb.append(Integer.toHexString(shortStr))
        }
        return sb.toString()
    }
}
