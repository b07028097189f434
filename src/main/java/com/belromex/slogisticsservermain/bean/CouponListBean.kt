package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

//说明：优惠券列表
data class CouponListBean(
  @SerializedName("office_price" )var price:String = "0",//总价格
  @SerializedName("remain_bean" )var balance:Int = 0,//剩余汤豆
  @SerializedName("coupon_list" )var couponList: MutableList<CouponBean>?,//优惠券列表
  @SerializedName("coupon_info" )var couponInfo: CouponBean?//优惠券
): Serializable
