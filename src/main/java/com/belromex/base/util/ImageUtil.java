/*
 * Resolves an image Uri to a file path: file Uris directly, and content Uris by asking their
 * provider for MediaStore's DATA column.
 */
package com.belromex.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片 Uri 工具
 */
public class ImageUtil {

    /**
     * 图片 Uri 的文件路径：file Uri 取其路径，content Uri 查 MediaStore 的 DATA 列，查不到为 null
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (imageUri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(imageUri.getScheme())) return imageUri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equals(imageUri.getScheme())) return null;
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every exit; a null cursor is allowed and
        // skipped.
        try (Cursor cursor = context.getContentResolver().query(imageUri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read; a result without the DATA column throws
                // IllegalArgumentException.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
