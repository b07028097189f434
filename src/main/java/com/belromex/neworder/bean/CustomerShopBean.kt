/*
 * Plain data holder for one customer shop's id, name, floor, head image and is_cert value.
 */
package com.belromex.neworder.bean

data class CustomerShopBean(
    val head_img: String,
    val is_cert: Int,
    val shop_floor:String,
    val shop_id: Int,
    val shop_name: String
)
