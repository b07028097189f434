/*
 * Pairs an integer type code with an OrderSmallInfo payload, both immutable.
 */
package com.belromex.im.bean

import com.belromex.common.bean.OrderSmallInfo

data class OrderInfoMessage(
        val type: Int,
        val saleOrderData: OrderSmallInfo
)
