/*
 * Copies the three known keys of a payment result map into read-only fields.
 */
package com.belromex.common.pay

import android.text.TextUtils

/**
 * 支付宝 payV2 返回的结果：resultStatus 为 "9000" 表示支付成功
 */
class PayResult(rawResult: Map<String, String>?) {
    var resultStatus: String? = null
        private set
    var result: String? = null
        private set
    var memo: String? = null
        private set

    init {
        // Other keys are dropped; with a null map every field stays null.
        rawResult?.forEach { (key, value) ->
            when {
                TextUtils.equals(key, "resultStatus") -> resultStatus = value
                TextUtils.equals(key, "result") -> result = value
                TextUtils.equals(key, "memo") -> memo = value
            }
        }
    }

    /**
     * The braces are literal text, so a null memo prints memo={null}.
     */
    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
