/*
 * Groups LiveOrderGoodsBean entries under a shop name that defaults to empty.
 */
package com.belromex.neworder.bean

data class LiveOrderBean(val skuList: List<LiveOrderGoodsBean>, var shopName: String = "")
