/*
 * Holds one sale application record read from JSON by Gson. Each snake_case key is mapped onto a
 * camelCase property through its SerializedName annotation.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName

/**
 * Prices arrive as strings, while counts and ids are Int. Renaming a property is safe, but editing
 * an annotation string changes which JSON key fills it.
 */
data class SaleApplySaleBean(
    @SerializedName("apply_id")
    val applyId: Int,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("img_list")
    val imgList: List<Img>,
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("state_id")
    val stateId: Int,
    @SerializedName("state_name")
    val stateName: String,
    @SerializedName("total_num")
    val totalNum: Int,
    @SerializedName("total_price")
    val totalPrice: String,
    @SerializedName("user_headimg")
    val userHeadimg: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_mobile")
    val userMobile: String,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("will_id")
    val willId: Int
)
