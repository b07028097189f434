/*
 * Holds a video URL, its image, and that image's width and height.
 */
package com.belromex.smanagerproduct.bean

data class PublishHelpBean(
    val img_height: Int,
    val img_width: Int,
    val video_img: String,
    val video_url: String
)
