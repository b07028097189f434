package com.belromex.neworder.ui

/**
 * Argument bundle keys for this fragment.
 */
private const val CATEGORY = "category"
private const val ORDER_TYPE = "type"
private const val SHOP_ID = "shop_id"
private const val USER_ID = "user_id"
