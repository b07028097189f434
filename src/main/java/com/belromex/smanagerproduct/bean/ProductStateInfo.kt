/*
 * Carries sales, stock and vip counts; property names serve directly as JSON keys.
 */
package com.belromex.smanagerproduct.bean

data class ProductStateInfo(
    val sales_num: Int,
    val stock_num: Int,
    val vip_num: Int
)
