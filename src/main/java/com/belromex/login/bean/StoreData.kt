/*
 * Holds the fields of a store registration; the image fields and invite_code are var, so they can
 * be set after construction while the rest stay fixed.
 */
package com.belromex.login.bean

data class StoreData(
    val mobile: String,
    val placeid: Int,
    val cityid: Int,
    val floorid: Int,
    val shop_name: String,
    val real_name: String,
    val shop_desc: String,
    val address: String,
    var business_img: String,
    var id_card_front_img: String,
    var id_card_bake_img: String,
    var shop_img: String,
    var contract_imgs: String,
    var invite_code: String
)
