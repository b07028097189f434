package com.belromex.bcircle.bean

import com.google.gson.annotations.SerializedName

/**
 *explain：父层详情
 */
data class FCBDetailBean(
        @SerializedName("article_id")val articleId: Int,
        @SerializedName("author")val author: String,
        @SerializedName("content")val content: String,
        @SerializedName("create_date")val createDate: String,
        @SerializedName("good_num")val goodNum: Int,
        @SerializedName("img_list")val imgList: List<Any>,
        @SerializedName("read_num")val readNum: Int,
        @SerializedName("show_date")val showDate: String,
        @SerializedName("title")val title: String,
        @SerializedName("video_id")val videoId: Int,
        @SerializedName("video_img")
        val videoImg: String,
        @SerializedName("video_url")
        val videoUrl: String

)
