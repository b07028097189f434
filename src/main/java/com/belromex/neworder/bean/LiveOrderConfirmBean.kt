/*
 * Holds a live order's confirmation data, which Gson builds from JSON, where each snake_case key
 * is mapped to a camelCase property through @SerializedName.
 */
package com.belromex.neworder.bean

import com.google.gson.annotations.SerializedName
import com.belromex.common.bean.OrderCouponBean

/**
 * Only couponList is a var, so it can be swapped after parsing, while shopList is a MutableList
 * that callers can edit in place; totalPrice and actMoney stay as strings rather than numbers.
 */
data class LiveOrderConfirmBean(@SerializedName("sale_code")
                                val saleCode: String,
                                @SerializedName("sale_id")
                                val saleId: Int,
                                @SerializedName("shop_list")
                                val shopList: MutableList<Shop>,
                                @SerializedName("total_num")
                                val totalNum: Int,
                                @SerializedName("total_price")
                                val totalPrice: String,
                                @SerializedName("act_id")
                                val actId: Int,
                                @SerializedName("act_money")
                                val actMoney: String,
                                @SerializedName("coupon_list")
                                var couponList: ArrayList<OrderCouponBean>)
