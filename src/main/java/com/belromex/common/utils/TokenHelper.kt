/*
 * Makes signature strings by handing "timestamp=<time>" or "userid=<id>", with APP_TOKEN, to
 * Sha1Util.getHMACSHA1, through one lazily created shared INSTANCE.
 */
package com.belromex.common.utils

import com.belromex.common.APP_TOKEN
import kotlin.LazyThreadSafetyMode

class TokenHelper {

    fun buildTokenByTime(time: Long): String {
        // For time 42 the signed text is exactly "timestamp=42", with no padding or extra fields.
        val token = Sha1Util.getHMACSHA1("timestamp=$time", APP_TOKEN)
        return token
    }

    fun buildTokenByUserId(userId: String): String {
        val token = Sha1Util.getHMACSHA1("userid=$userId", APP_TOKEN)
        return token
    }

    companion object {
        val INSTANCE: TokenHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TokenHelper()
        }
    }
}
