package com.belromex.neworder.ui

/**
 * These key names differ from the extras the activity reads ("category_type", "userId", "shopId").
 */
private const val CATEGORY = "category"
private const val ORDER_TYPE = "type"
private const val USER_ID = "user_id"
private const val SHOP_ID = "shop_id"
