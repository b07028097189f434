/*
 * Models one after-sale application as Gson parses it. It holds ids for the order, shop, user and
 * state, the applicant's text and images, and a list of Out entries. Shop and user addresses are
 * reused SaleAddress objects, and rejection details come as a nested RefuseInfo.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName
import com.belromex.common.bean.SaleImageBean

/**
 * Every property has a non-null Kotlin type, but Gson fills fields by reflection. A key missing
 * from the JSON can therefore leave an object field null and a number at zero, whatever the
 * declared type.
 */
data class SaleAfterDetailBean(
        @SerializedName("aexp_no") val aexpNo: String,
        // 售后申请编号
        @SerializedName("apply_id") val applyId: Int,
        // 订单ID
        @SerializedName("order_id") val orderId: Int,
        @SerializedName("aship_id") val ashipId: Int,
        @SerializedName("aship_name") val ashipName: String,
        @SerializedName("bexp_no") val bexpNo: String,
        @SerializedName("bship_id") val bshipId: Int,
        @SerializedName("bship_name") val bshipName: String,
        // 申请内容
        @SerializedName("content") val content: String,
        // 申请时间
        @SerializedName("create_time") val createTime: String,
        // 申请图片集合
        @SerializedName("img_list") val imgList: ArrayList<SaleImageBean>,
        @SerializedName("out_list") val outList: MutableList<Out>,
        // 卖场地址ID
        @SerializedName("shop_addrid") val shopAddrid: Int,
        // 卖场地址信息
        @SerializedName("shop_addrinfo") val shopAddrinfo: SaleAddress,
        // 用户地址信息
        @SerializedName("user_addrinfo") val userAddrinfo: SaleAddress,
        // 卖场ID
        @SerializedName("shop_id") val shopId: Int,
        // 申请用户ID
        @SerializedName("user_id") val userId: Int,
        // 售后申请状态ID
        @SerializedName("state_id") val stateId: Int,
        @SerializedName("will_id") val willId: Int,
        @SerializedName("seconds") val seconds: Long,
        @SerializedName("ais_rec") val aisRec: Boolean,
        // 拒绝信息
        @SerializedName("reject_info") val refuseInfo: RefuseInfo
)
