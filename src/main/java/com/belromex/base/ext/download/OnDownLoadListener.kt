package com.belromex.base.ext.download

/**
 * 下载回调（主线程），key 为下载的 tag
 */
interface OnDownLoadListener {

    /** 开始下载前 */
    fun onDownLoadPrepare(key: String)

    /** 下载进度：progress 为 0-100，read 已下载字节数，count 总字节数，done 是否下载完 */
    fun onUpdate(key: String, progress: Int, read: Long, count: Long, done: Boolean)

    /** 下载暂停 */
    fun onDownLoadPause(key: String)

    /** 下载失败 */
    fun onDownLoadError(key: String, throwable: Throwable)

    /** 下载成功：path 为文件路径，size 为文件大小 */
    fun onDownLoadSuccess(key: String, path: String, size: Long)
}
