/*
 * Holds the image size, skin id, image string and video address of one publish-help response.
 */
package com.belromex.splash.bean

data class PublishHelpBean(
    val img_height: Int,
    val img_width: Int,
    val skin_id: Int,
    val video_img: String,
    val video_url: String
)
