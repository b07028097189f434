/*
 * Holds one video URL as a read-only string field.
 */
package com.belromex.modulemstoredetail.bean

data class VideoListBean(
    val video_url: String
)
