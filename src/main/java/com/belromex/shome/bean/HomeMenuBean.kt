/*
 * Lists the home-screen menu entries, each pairing a display label with a drawable resource. The
 * declaration order fixes each constant's ordinal and the order that values() returns.
 */
package com.belromex.shome.bean

import com.belromex.shome.R

/**
 * Both properties are var, so a change to a constant is seen everywhere it is used.
 */
enum class HomeMenuBean(var title: String, var resId: Int) {
    STORE_MANAGER("店铺管理", R.drawable.ic_store_manager),
    PRODUCT_MANAGER("商品管理", R.drawable.ic_product_manager),
    CUSTOMER_MANAGER("客户管理", R.drawable.ic_customer_manager),
    NEW_SELL_ORDER_MANAGER("客户下单", R.drawable.ic_shome_order),
    NEW_SELL_SALE_MANAGER("售后管理", R.drawable.ic_sale_home_sale),
    PURCHASE_ORDER_MANAGER("采购订单", R.drawable.ic_fabric_order_manager),
    SALE_ORDER_MANAGER("营销管理", R.drawable.ic_marking_manager),
    TEAM_MANAGER("我的团队", R.drawable.ic_employee_manager),
    CIRCLE_MANAGER("圈子管理", R.drawable.ic_circle_manager),
    PHOTO_MANAGER("分享相册", R.drawable.ic_photo_share)
}
