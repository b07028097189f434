/*
 * Maps a refund application from JSON: related ids, a state id, money and count totals, an out
 * list and one proof image.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName
import com.belromex.common.bean.SaleImageBean

/**
 * proofImg holds a single image, unlike the image list in PayProof.
 */
data class RefundDetailBean(
    @SerializedName("apply_id") val applyId: Int,
    @SerializedName("create_time") val createTime: String,
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("out_list") val outList: MutableList<Out>,
    @SerializedName("shop_id") val shopId: Int,
    @SerializedName("state_id") val stateId: Int,
    @SerializedName("total_money") val totalMoney: String,
    @SerializedName("total_num") val totalNum: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("proof_img") val proofImg: SaleImageBean
)
