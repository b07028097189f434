/*
 * Bridges the update library's HttpManager interface onto this app's view-model request helpers
 * and download manager. asyncGet fetches update info through the model inherited from UpdateAppVM
 * and returns it to the library's callback as a JSON string. download hands the transfer to
 * DownLoadManager and relays its preparation, progress, success and error events to the library's
 * file callback.
 */
package com.belromex.common.utils

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.vector.update_app.HttpManager
import com.belromex.base.ext.download.DownLoadManager
import com.belromex.base.ext.download.OnDownLoadListener
import com.belromex.base.ext.requestNoCheck
import com.belromex.common.vm.UpdateAppVM
import java.io.File
import timber.log.Timber

class UpdateAppHttpUtil : UpdateAppVM(), HttpManager {
    override fun asyncGet(
        url: String,
        params: MutableMap<String, String>,
        callBack: HttpManager.Callback
    ) {
        // The first lambda runs the fetch and the second receives its wrapped result, whose
        // isSuccess flag decides whether onResponse or onError is called.
        requestNoCheck(
            {
                model.getUpdateInfo(url)
            }, { res ->
            if (res.isSuccess) {
                // The parsed data is turned back into JSON because this callback takes a string.
                callBack.onResponse(Gson().toJson(res.data))
            } else {
                callBack.onError(res.msg)
            }
        })
    }

    override fun asyncPost(
        url: String,
        params: MutableMap<String, String>,
        callBack: HttpManager.Callback
    ) {

    }

    override fun download(
        url: String,
        path: String,
        fileName: String,
        callback: HttpManager.FileCallback
    ) {
        requestNoCheck(
            {
                DownLoadManager.downLoad("yijianghu", url, path, fileName, false,
                    object : OnDownLoadListener {

                        override fun onDownLoadError(key: String, throwable: Throwable) {
                            callback.onError(throwable.message)
                            Logger.e(throwable,"onDownLoadError")
                        }

                        override fun onDownLoadPause(key: String) {
                        }

                        // The library's onBefore is signalled when the downloader reports that it
                        // is preparing.
                        override fun onDownLoadPrepare(key: String) {
                            callback.onBefore()
                            Timber.d("onDownLoadPrepare")
                        }

                        // The file is built from the path the downloader reports, not from the
                        // path argument given to download.
                        override fun onDownLoadSuccess(key: String, path: String, size: Long) {
                            callback.onResponse(File(path))
                            Timber.d("onDownLoadSuccess=$path")
                        }

                        override fun onUpdate(
                            key: String,
                            progress: Int,
                            read: Long,
                            count: Long,
                            done: Boolean
                        ) {
                            Timber.d("progress=$progress  count=$count")
                            // Progress arrives as a percentage, so dividing by 100 gives a
                            // fraction, for example 45 becomes 0.45; count is passed on unchanged.
                            callback.onProgress(progress / 100f, count)
                        }
                    })
            }, { })
    }

}
