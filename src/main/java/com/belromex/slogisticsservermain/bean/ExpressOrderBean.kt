/*
 * Gathers the fields of one express order as mutable snake_case properties; the seven parameters
 * without defaults must be supplied, and the rest fall back to the listed values.
 */
package com.belromex.slogisticsservermain.bean

/**
 * Because some parameters lack defaults, Kotlin emits no no-argument constructor for this class.
 */
data class ExpressOrderBean(
    var order_id: Int = 0,
    var ship_id: Int,
    var express_date: String,
    var payway_id: Int = 1,
    var guest_id: Int = 0,
    var goods_id: Int,
    var goods_num: Int,
    var weight: Int = 0,
    var size: Int = 0,
    var remark: String = "",
    var jaddress_id: Int,
    var saddress_id: Int,
    var coupon_id: Int,
    var goods_pics: String = "",
    var exp_way: Int = 0,
    var cus_id: Int = 0,
    var out_product: String = "",
    var order_type: Int = 1,
    var apply_id: Int = 0
)
