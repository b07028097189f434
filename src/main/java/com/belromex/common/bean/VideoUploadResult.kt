package com.belromex.common.bean

/**
 * 上传视频的返回
 */
data class VideoUploadResult(val video_id: Int)
