// Stand-in for UpdateAppUtils (com.vector.update_app), written for this project.
package com.vector.update_app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.vector.update_app.UpdateAppBean;

import java.io.File;

public final class AppUpdateUtils {
    private AppUpdateUtils() {
    }

    /** The APK's place: the bean's target folder, named after the last part of its URL. */
    public static File getAppFile(UpdateAppBean updateApp) {
        String url = updateApp.getApkFileUrl();
        return new File(updateApp.getTargetPath(), url.substring(url.lastIndexOf('/') + 1));
    }

    public static boolean appIsDownloaded(UpdateAppBean updateApp) {
        return getAppFile(updateApp).exists();
    }

    public static boolean installApp(Context context, File appFile) {
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(appFile), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public static boolean installApp(Fragment fragment, File appFile) {
        return installApp(fragment.requireContext(), appFile);
    }
}
