package com.belromex.bcircle.bean

import com.google.gson.annotations.SerializedName

/**
 *explain：二级评论数据
 */
data class CommentChildBean(
        @SerializedName("head_img")
        var headImg:String = "",//二级评论者头像
        @SerializedName("friend_name")
        var friendName: String = "",//昵称
        @SerializedName("real_name")
        var title:String = "",//真实名称
        @SerializedName("comment_time")
        var time:String = "",//二级评论时间
        @SerializedName("user_id")
        var userId:String = "",
        @SerializedName("note_id")
        var noteId:String = "",
        @SerializedName("comment")
        var content:String = ""//二级评论内容
)
