package com.belromex.smanagerproduct.bean

import com.google.gson.annotations.SerializedName

/**
 * 商品状态变更信息
 *
 * @param productId 产品id
 *
 */
data class ChangeProductStateInfo(
    @SerializedName("product_id")
    val productId: Int
)
