/*
 * Holds one store's profile and owner details as a data class, so equals, hashCode, toString and
 * copy all cover every constructor property.
 */
package com.belromex.common.bean

/**
 * Only the last five properties have defaults and may be omitted; head_img, chat_state and those
 * five are var, so they can change after construction.
 */
data class StoreInfo(
    val city_id: Int,
    val city_name: String,
    val address: String,
    val place_name: String,
    val email: String,
    val floor_id: Int,
    val gate_no: String,
    var head_img: String,
    val role_name: String,
    val id_card_bake_img: String,
    val id_card_front_img: String,
    val is_cert: Int,
    val merchant_name: String,
    val mobile: String,
    val opendate: String,
    val real_name: String,
    val sales_money: String,
    val shop_build: String,
    val shop_desc: String,
    val shop_floor: String,
    val shop_grade: Int,
    val shop_img: String,
    val shop_style: String,
    val shop_id: Int,
    val usersig: String,
    var chat_state: Int,
    var total_score: Int = 0,
    var is_autopay: Boolean = false,
    var is_share: Boolean = false,
    var is_showprice: Boolean = false,
    var exp_addr: String = "",
    )
