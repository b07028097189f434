/*
 * Carries one goods entry, its count, weight, size, remark and pictures, and implements
 * Serializable so Java serialization can pass it along.
 */
package com.belromex.slogisticsservermain.bean

import java.io.Serializable

data class ExpressItemTypeBean(
    var goods_id: Int,
    var goods_num: Int = 0,
    var weight: Int = 0,
    var size: Int = 0,
    var remark: String = "",
    var goods_pics: String = ""
) : Serializable
