package com.belromex.res.bean

import java.io.Serializable

/**
 * 广告 banner：type_id 决定点击后的去向（见 skipFromForType），aim_id 是目标 id
 */
data class BannerBean(
    val advert_id: String?,
    val type_id: Int,
    val aim_id: Int,
    val link_url: String,
    val show_img: String
) : Serializable
