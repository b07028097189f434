/*
 * Pairs an exp_no string with a nullable route list, defaulting to empty and null.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

class OrderWillListBean {
    @SerializedName("exp_no")
    var expNo: String = ""

    @SerializedName("route_list")
    var routeList: MutableList<OrderWillBean>? = null
}
