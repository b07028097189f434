/*
 * Holds a store's details as one immutable value: the park, city, building, floor and door
 * location, the merchant and contact person, a description, and image strings for the licence, ID
 * card sides, logo and contracts. Each property's SerializedName annotation ties it to a
 * snake_case JSON key for Gson, and ids are kept as Int beside their display names as String.
 */
package com.belromex.login.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null with no default, and contract images are the only list-valued field.
 */
data class StoreRegInfo(
    /** 营业执照图 */
    @SerializedName("business_img")
    val businessImg: String,
    /** 地址详情 */
    @SerializedName("address")
    val address: String,
    /** 园区id */
    @SerializedName("place_id")
    val placeId: Int,
    /** 园区名称 */
    @SerializedName("place_name")
    val placeName: String,
    /** 城市id */
    @SerializedName("city_id")
    val cityId: Int,
    /** 城市名称 */
    @SerializedName("city_name")
    val cityName: String,
    /** 合同照片 */
    @SerializedName("contract_imgs")
    val contractImgs: List<String>,
    /** 楼层id */
    @SerializedName("floor_id")
    val floorId: Int,
    /** 楼栋id */
    @SerializedName("gate_id")
    val gateId: Int,
    /** 门牌号 */
    @SerializedName("gate_no")
    val gateNo: String,
    /** 身份证反面 */
    @SerializedName("id_card_bake_img")
    val idCardBakeImg: String,
    /** 身份证正面 */
    @SerializedName("id_card_front_img")
    val idCardFrontImg: String,
    @SerializedName("is_cert")
    val isCert: Int,
    /** 企业名称 */
    @SerializedName("merchant_name")
    val merchantName: String,
    /** 手机号 */
    @SerializedName("mobile")
    val mobile: String,
    /** 实名 */
    @SerializedName("real_name")
    val realName: String,
    /** 店铺描述 */
    @SerializedName("shop_desc")
    val shopDesc: String,
    /** 门店楼层 */
    @SerializedName("shop_floor")
    val shopFloor: String,
    /** 店铺id */
    @SerializedName("shop_id")
    val shopId: Int,
    /** 店铺logo */
    @SerializedName("shop_img")
    val shopImg: String
)
