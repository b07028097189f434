/*
 * Holds a shop's registration details; the image fields are var, so they can be reassigned after
 * construction.
 */
package com.belromex.login.bean

data class MaterialStoreData(
    val mobile: String, val cityid: Int,
    val floorid: Int, val shop_name: String, val real_name: String,
    val shop_desc: String, var business_img: String,
    var id_card_front_img: String, var id_card_bake_img: String,  //正反面都有
    var shop_img: String, var contract_imgs: String
)
