package com.belromex.bcircle.bean

import com.google.gson.annotations.SerializedName

//发现
data class FCBItemBean(
    @SerializedName("article_id")
    var articleId: String="0",
    @SerializedName("title")
    var title: String="",
    @SerializedName("show_img")
    var img: String="",
    @SerializedName("create_time")
    var time: String=""
)
