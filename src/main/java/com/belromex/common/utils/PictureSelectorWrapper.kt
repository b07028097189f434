/*
 * Helpers around the picture selector library and the shared image collection. One turns URL
 * strings into LocalMedia entries. The other writes a Bitmap as a PNG through MediaStore and
 * returns the content Uri of the new row, or null when any step fails.
 */
package com.belromex.common.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.luck.picture.lib.entity.LocalMedia
import com.belromex.base.base.appContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.OutputStream

object PictureSelectorWrapper {

    /**
     * 图片地址列转换为LocalMedia列表
     */
    fun convertUrl2LocalMedias(urls: List<String>): List<LocalMedia> {
        // Makes one entry per URL, in input order, and an empty input gives an empty list. Every
        // entry is labelled image/jpeg, whatever the real format.
        val result = mutableListOf<LocalMedia>()
        urls.forEach {
            val localMedia = LocalMedia().apply {
                path = it
                mimeType = "image/jpeg"
            }
            result.add(localMedia)
        }
        return result
    }

    fun saveBitmapToGallery(fileName: String?, bitmap: Bitmap): Uri? {
        // 获取应用的 Pictures 目录的 File 对象
        val picturesDirectory = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), "YiJiangHu"
        )
        var fos: OutputStream? = null
        try {

            // The bitmap is compressed once in memory only to learn its byte count for the SIZE
            // column. It is compressed again below into the real stream. PNG is lossless, so the
            // quality value 100 is ignored.
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val imageSize = baos.size()
            baos.close()

            // 确保目录存在
            picturesDirectory.mkdirs()
            // A null fileName makes the File constructor throw, and the catch turns that into a
            // null result.
            val imagePath = File(picturesDirectory, fileName).absolutePath

            val values = ContentValues()
            val contentResolver = appContext.contentResolver
            // 10 起媒体库自定路径，不许写 _data
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) values.put(MediaStore.MediaColumns.DATA, imagePath)
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            // MediaStore date columns hold seconds, so milliseconds are divided by 1000; 5250 ms
            // becomes 5.
            val time = System.currentTimeMillis() / 1000
            values.put(
                MediaStore.MediaColumns.DATE_ADDED,
                time
            )
            values.put(
                MediaStore.MediaColumns.DATE_MODIFIED,
                time
            )
            values.put(
                MediaStore.MediaColumns.DATE_TAKEN,
                time
            )
            values.put(MediaStore.MediaColumns.SIZE, imageSize)
            values.put(MediaStore.MediaColumns.WIDTH, bitmap.width)
            values.put(MediaStore.MediaColumns.HEIGHT, bitmap.height)
            val insert = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            // insert gives null when the provider refuses the row, and the method returns before
            // any stream is opened.
            if (insert == null) {
                return null
            }
            // fos lives outside the try so that finally can flush and close it on both the success
            // path and the exception path.
            fos = contentResolver.openOutputStream((insert))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            return insert
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            // finally runs before the Uri reaches the caller, so the PNG bytes are flushed and the
            // stream closed first.
            fos?.let {
                try {
                    it.flush()
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
