/*
 * Turns a Uri into a file-system path when one can be found, either from the Uri itself or from
 * the media store.
 */
package com.belromex.common.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object FilePathUtils {
    /**
     * 由 Uri 取文件的绝对路径：file 或无 scheme 的直接取 path，content 查媒体库，其余返回 null
     */
    fun getFileAbsolutePath(context: Context, uri: Uri): String? = when (uri.scheme) {
        // A Uri without a scheme is read as a plain path.
        null, ContentResolver.SCHEME_FILE -> uri.path
        // A failed query or an empty cursor yields null, and use closes the cursor either way.
        ContentResolver.SCHEME_CONTENT -> context.contentResolver
            .query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
        else -> null
    }
}
