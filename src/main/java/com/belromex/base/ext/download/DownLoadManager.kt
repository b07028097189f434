/*
 * Downloads one URL to a file from the caller's coroutine and reports each stage to an
 * OnDownLoadListener on the main thread: prepare, progress on each whole-percent change, then
 * success or error. Network and disk work run on Dispatchers.IO through one lazily created
 * OkHttpClient shared by all calls.
 */
package com.belromex.base.ext.download

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 文件下载
 */
object DownLoadManager {

    private val client by lazy { OkHttpClient() }

    /**
     * 把 url 下载到 savePath/saveName。reDownload 为 false 且文件已存在时直接回调成功。
     * 回调都在主线程
     */
    suspend fun downLoad(
        tag: String,
        url: String,
        savePath: String,
        saveName: String,
        reDownload: Boolean,
        loadListener: OnDownLoadListener
    ) {
        val file = File(savePath, saveName)
        // An existing file is treated as finished: success is reported with its length, with no
        // request and no prepare.
        if (!reDownload && file.exists()) {
            withContext(Dispatchers.Main) { loadListener.onDownLoadSuccess(tag, file.path, file.length()) }
            return
        }
        withContext(Dispatchers.Main) { loadListener.onDownLoadPrepare(tag) }
        try {
            withContext(Dispatchers.IO) {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body ?: throw IOException("empty body")
                    // With an unknown length (-1), progress stays 0, so onUpdate fires only once,
                    // after the first chunk.
                    val count = body.contentLength()
                    file.parentFile?.mkdirs()
                    var read = 0L
                    var lastProgress = -1
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n == -1) break
                                output.write(buffer, 0, n)
                                read += n
                                // For example, count 2,000,000 and read 500,000 give 25; only a
                                // change in whole percent posts an update.
                                val progress = if (count > 0) (read * 100 / count).toInt() else 0
                                if (progress != lastProgress) {
                                    lastProgress = progress
                                    // Each update suspends the copy until the main-thread listener
                                    // returns.
                                    withContext(Dispatchers.Main) {
                                        loadListener.onUpdate(tag, progress, read, count, read == count)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, HTTP errors included, deletes the file, so a failed download leaves no
            // partial file for the reDownload-false shortcut to reuse.
            file.delete()
            withContext(Dispatchers.Main) { loadListener.onDownLoadError(tag, e) }
            return
        }
        withContext(Dispatchers.Main) { loadListener.onDownLoadSuccess(tag, file.path, file.length()) }
    }
}
