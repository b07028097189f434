/*
 * Wraps a server reply's code, message, record count and payload, exposing them through
 * BaseResponse overrides.
 */
package com.belromex.common.bean

import com.belromex.base.network.BaseResponse

/**
 * 最常用的response
 */
data class ApiResponse<T>(
        val code:Int,
        val msg:String,
        val record_count:Int=0,//返回总记录
        val data:T) : BaseResponse<T>() {
    constructor(code: Int, msg: String, responseData: T) : this(code, msg, 0, responseData)

    override fun isSuccess(): Boolean {
        // Only code 1 counts as success.
        return code==1
    }

    override fun getResponseData(): T {
        return data
    }

    override fun getResponseCode(): Int {
        return code
    }

    override fun getResponseMsg(): String {
        return msg
    }
}
