// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class ImageUtil {
    /** Width and height of the picture at path (0, 0 when it can't be read). */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    public static String getImageAbsolutePath(Context context, Uri uri) {
        return uri.getPath();
    }
}
