/*
 * Carries the fields of one product as a plain data class, with no parcelling.
 */
package com.belromex.slaunchproduct.bean

/**
 * Fields with defaults may be left out when constructing an instance, while merchant_id, title,
 * batch_num and the other fields without defaults must be passed.
 */
data class ProductInfo(
    var merchant_id: String,
    var class_id: String,
    var brand_id: String = "",
    var type_id: Int = 0,
    var material_id: String = "",
    var state_id: Int,
    var is_vip: Int,
    var is_open: Int,
    var psn: String,
    val title: String,
    var product_detail: String = "",
    var product_pics: String = "",
    var video_id: Int = 0,
    var product_model: String,
    var product_sku: String,
    var product_property: String = "",
    var product_size: String = "",
    var product_desc: String = "",
    var product_label: String = "",
    var product_id: String = "",
    var sell_price: String = "",
    var batch_num: Int
)
