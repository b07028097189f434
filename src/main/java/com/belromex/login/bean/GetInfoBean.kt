package com.belromex.login.bean

/**
 *
 * 商家信息
 */
data class GetInfoBean(
    val adress_list: List<Any>,
    val audit_desc: String,
    val business_img: String,
    val company_name: String,
    val id_card_bake_img: String,
    val id_card_front_img: String,
    val invite_code: String,
    val is_cert: Int,
    val mobile: String,
    val real_name: String,
    val shop_desc: String,
    val shop_img: String,
    val user_id: Int,
    val user_no: String
)
