/*
 * Coupon record mapped from snake_case JSON keys, plus a local selection flag.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field has a default, so a missing key leaves 0, an empty title or false.
 */
data class CouponBean(
  @SerializedName("coupon_id" )var couponId:Int = 0,//优惠券id
  @SerializedName("type_id" )var typeId:Int = 0,
  @SerializedName("coupon_name" )var title:String = "",//标题
  @SerializedName("money" )var value:Int = 0,//金额
  @SerializedName("remain_num" )var count:Int = 0,//优惠券剩余数量
  var isCheck: Boolean = false  //是否选中
): Serializable
