package com.belromex.bcircle.bean

import com.google.gson.annotations.SerializedName

/**
 *explain：一级评论数据
 */
data class CommentBean(
        @SerializedName("friend_name")
        var friendName: String = "",//朋友昵称
        @SerializedName("real_name")
        var title:String = "",//真实姓名
        @SerializedName("head_img")
        var headImg:String = "",//朋友头像
        @SerializedName("comment")
        var content:String = "",//一级评论内容
        @SerializedName("comment_time")
        var time:String = "",//一级评论时间
        @SerializedName("user_id")
        var userId:String = "",//用户id
        @SerializedName("note_id")
        var noteId:String = "",//一级评论id
        @SerializedName("reply")
        var list:MutableList<CommentChildBean> = arrayListOf()//二级评论内容
)
