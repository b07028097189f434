/*
 * Pairs a goods image and name, both defaulting empty, with its SKU entries.
 */
package com.belromex.neworder.bean

data class LiveOrderGoodsBean(val skuList: List<LiveOrderSkuBean>, var goodImg: String = "", var goodsName: String = "")
