/*
 * Holds rejection details that Gson reads from JSON: the reason text, the operation time and a
 * list of reason images.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName
import com.belromex.common.bean.SaleImageBean

data class RefuseInfo(
        // 拒绝原因图片集合
        @SerializedName("img_list") val imgList: ArrayList<SaleImageBean>,
        // 拒绝操作时间
        @SerializedName("op_time") val opTime: String,
        // 拒绝原因
        @SerializedName("reason") val reason: String
)
