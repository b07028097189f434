/*
 * Fixed menu entries, each with a title, a subtitle and a drawable resource id.
 */
package com.belromex.slogisticsservermain.bean

import com.belromex.slogisticsservermain.R

/**
 * Properties are var, so changing one alters that constant app-wide.
 */
enum class LogisticsMenuBean(var title: String, var subtitle: String, var resId: Int) {
    LOGISTICS_NEW_EXPRESS_ORDER("快速下单", "自动拼包", R.drawable.ic_new_express_order),
    LOGISTICS_SEARCH_EXPRESS("物流查询", "实时跟踪", R.drawable.ic_search_express),
    LOGISTICS_CONTACT_ADDRESS("地址簿", "收发货地址", R.drawable.ic_contact_address),
    LOGISTICS_GUIDE_EXPRESS("新手指南", "答疑解惑", R.drawable.ic_guide_express)
}
