/*
 * Groups a store's contact, market, shipping and address details.
 */
package com.belromex.login.bean

/**
 * Only the three image fields are reassignable.
 */
data class LogisticsStoreData(
    val mobile: String,
    val market_id: Int,
    val ship_id: Int,
    val shop_name: String,
    val address: String,
    var business_img: String,
    var id_card_front_img: String,
    var id_card_bake_img: String
)
