/*
 * Gson binds a JSON object whose "customer_list" array holds customer entries to this class and to
 * its nested Customer type.
 */
package com.belromex.steammanager.bean

import com.google.gson.annotations.SerializedName

data class TeamCustomerInfo (
        @SerializedName("customer_list")
        val customerList: List<Customer>
) {

    /**
     * Each field is read from the snake_case JSON key named in its annotation.
     */
    data class Customer (
            @SerializedName("company_name")
            val companyName: String,
            @SerializedName("head_img")
            val headImg: String,
            @SerializedName("nick_name")
            val nickName: String,
            @SerializedName("show_name")
            val showName: String,
            @SerializedName("user_id")
            val userId: Int
    )
}
