/*
 * Maps a shop's JSON object to typed fields. Each key comes from SerializedName on the backing
 * field, which Gson reads by reflection, so properties may be renamed freely.
 */
package com.belromex.smaterialmarket.bean

import com.google.gson.annotations.SerializedName

data class CollectedStoreInfo(

	@field:SerializedName("head_img")
	val headImg: String,

	@field:SerializedName("is_cert")
	val isCert: Int,

	@field:SerializedName("onnew_num")
	val newNum: Int,

	@field:SerializedName("shop_floor")
	val shopFloor: String,

	@field:SerializedName("shop_id")
	val shopId: Int,

	@field:SerializedName("shop_name")
	val shopName: String,

	@field:SerializedName("trade_info")
	val tradeInfo: String
)
