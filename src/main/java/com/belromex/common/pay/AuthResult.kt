/*
 * Copies the known keys of an auth result map into read-only fields, then scans the result string
 * for its result_code pair.
 */
package com.belromex.common.pay

import android.text.TextUtils

/**
 * 支付宝授权返回的结果：resultStatus 为 "9000" 且 result 里的 result_code 为 "200" 表示授权成功
 */
class AuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    var resultStatus: String? = null
        private set
    var result: String? = null
        private set
    var memo: String? = null
        private set
    var resultCode: String? = null
        private set

    init {
        // Other keys are ignored; a null map leaves every field null.
        rawResult?.forEach { (key, value) ->
            when {
                TextUtils.equals(key, "resultStatus") -> resultStatus = value
                TextUtils.equals(key, "result") -> result = value
                TextUtils.equals(key, "memo") -> memo = value
            }
        }
        // Example: result a=1&result_code="200" has the matching pair result_code="200", whose
        // value is "200" in quotes; with removeBrackets true the quotes are stripped to 200. If
        // several pairs match, the last one wins.
        result?.split("&")?.forEach { pair ->
            if (pair.startsWith("result_code")) {
                val value = pair.substringAfter("=")
                resultCode = if (removeBrackets) value.removePrefix("\"").removeSuffix("\"") else value
            }
        }
    }

    /**
     * The braces are literal, so this prints authCode={200}.
     */
    override fun toString(): String = "authCode={$resultCode}; resultStatus={$resultStatus}; memo={$memo}; result={$result}"
}
