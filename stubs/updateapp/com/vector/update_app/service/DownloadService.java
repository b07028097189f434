// Stand-in for UpdateAppUtils (com.vector.update_app), written for this project.
package com.vector.update_app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

/** Downloads the APK through the bean's HttpManager and reports to the caller's callback. */
public class DownloadService extends Service {
    public static void bindService(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, DownloadService.class);
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    public class DownloadBinder extends Binder {
        public void start(UpdateAppBean updateApp, DownloadCallback callback) {
            File target = AppUpdateUtils.getAppFile(updateApp);
            updateApp.getHttpManager().download(updateApp.getApkFileUrl(), target.getParent(), target.getName(),
                    new HttpManager.FileCallback() {
                        @Override
                        public void onBefore() {
                            callback.onStart();
                        }

                        @Override
                        public void onProgress(float progress, long total) {
                            // This stub only passes progress on, so setMax is never called and no
                            // notification appears, unlike the library, which also calls setMax
                            // with the total size and shows download progress in a notification.
                            callback.onProgress(progress, total);
                        }

                        @Override
                        public void onError(String error) {
                            callback.onError(error);
                            stopSelf();
                        }

                        @Override
                        public void onResponse(File file) {
                            if (callback.onFinish(file)) callback.onInstallAppAndAppOnForeground(file);
                            stopSelf();
                        }
                    });
        }
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        boolean onFinish(File file);

        void onError(String msg);

        boolean onInstallAppAndAppOnForeground(File file);
    }
}
