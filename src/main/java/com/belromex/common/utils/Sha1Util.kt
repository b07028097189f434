/*
 * Signs a string with HMAC-SHA1 and returns the MAC as hex text.
 */
package com.belromex.common.utils

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Sha1Util {
    /**
     * HMAC-SHA1 签名，返回小写十六进制串
     */
    fun getHMACSHA1(data: String, key: String): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA1"))
        // Both strings are encoded as UTF-8; the 20-byte MAC becomes 40 hex digits, with a byte of
        // -1 printed as ff.
        return mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
