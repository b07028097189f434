/*
 * Describes the JSON body of one express order's detail as plain data for Gson. Each
 * @SerializedName ties a snake_case key to a camelCase property, so a property can be renamed
 * freely but editing the annotation string breaks the mapping. Gson fills the top-level class,
 * then the nested address, detail and picture classes from nested objects and arrays. Gson builds
 * instances reflectively, so a key missing from the JSON can leave a non-nullable property null.
 */
package com.belromex.slogisticsservermain.bean

import com.google.gson.annotations.SerializedName

/**
 * paywayId, stateId and willId are read from JSON numbers, and stateName carries text alongside
 * stateId.
 */
data class ExpressOrderDetailInfo(
    @SerializedName("courier")
    val courier: String,
    @SerializedName("dest_city")
    val destCity: String,
    @SerializedName("express_date")
    val expressDate: String,
    @SerializedName("goods_info")
    val goodsInfo: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("jaddress")
    val jaddress: Jaddress,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("order_no")
    val orderNo: String,
    @SerializedName("origin_city")
    val originCity: String,
    @SerializedName("payway_id")
    val paywayId: Int,
    @SerializedName("saddress")
    val saddress: Saddress,
    @SerializedName("state_id")
    val stateId: Int,
    @SerializedName("state_name")
    val stateName: String,
    @SerializedName("will_detail")
    val willDetail: List<WillDetail>,
    @SerializedName("will_id")
    val willId: Int
) {
    /**
     * Jaddress and Saddress have identical keys and fields but are distinct types, so one cannot
     * be passed where the other is expected.
     */
    data class Jaddress(
        @SerializedName("address")
        val address: String,
        @SerializedName("city_name")
        val cityName: String,
        @SerializedName("contact")
        val contact: String,
        @SerializedName("contact_tel")
        val contactTel: String,
        @SerializedName("district_name")
        val districtName: String,
        @SerializedName("province_name")
        val provinceName: String
    )

    data class Saddress(
        @SerializedName("address")
        val address: String,
        @SerializedName("city_name")
        val cityName: String,
        @SerializedName("contact")
        val contact: String,
        @SerializedName("contact_tel")
        val contactTel: String,
        @SerializedName("district_name")
        val districtName: String,
        @SerializedName("province_name")
        val provinceName: String
    )

    /**
     * Each willDetail entry pairs a state name and remark with a creation time that stays a raw
     * string.
     */
    data class WillDetail(
        @SerializedName("create_time")
        val createTime: String,
        @SerializedName("remark")
        val remark: String,
        @SerializedName("state_name")
        val stateName: String,
        @SerializedName("will_pics")
        val willPics: List<WillPic>
    ) {
        /**
         * Dimensions are integers, while both image fields are strings taken as sent.
         */
        data class WillPic(
            @SerializedName("img_height")
            val imgHeight: Int,
            @SerializedName("img_width")
            val imgWidth: Int,
            @SerializedName("source_img")
            val sourceImg: String,
            @SerializedName("thumb_img")
            val thumbImg: String
        )
    }
}
