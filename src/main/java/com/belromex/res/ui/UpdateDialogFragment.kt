/*
 * Shows an app-update prompt as a dialog; tapping the update button either installs an already
 * downloaded package or downloads it through a bound DownloadService. newInstance must run first,
 * because it puts the UpdateAppBean in the arguments and stores the UpdateAppManager in the
 * companion, and onViewCreated reads both. A tap goes through installApp to downloadApp, which
 * binds the service. The ServiceConnection then hands the binder to startDownloadApp, whose
 * callback drives the progress views and ends by unbinding and dismissing. mBound tracks the
 * binding so each bind is released at most once.
 */
package com.belromex.res.ui

import android.app.Activity
import android.content.ComponentName
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.apkfuns.logutils.LogUtils
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.service.DownloadService
import com.vector.update_app.utils.AppUpdateUtils
import com.vector.update_app.view.NumberProgressBar
import com.belromex.base.base.appContext
import com.belromex.res.R

import java.io.File

class UpdateDialogFragment: DialogFragment(){
    /**
     * Read from the arguments in onViewCreated; its isConstraint flag keeps the dialog open after
     * install or download, and isHideDialog lets it close as soon as a download starts.
     */
    var mUpdateApp : UpdateAppBean? = null
    var mActivity : Activity? = null

    private var mDownloadBinder: DownloadService.DownloadBinder? = null

    /**
     * Set when the service is bound and cleared before unbinding, so repeated calls from the
     * download callbacks unbind only once.
     */
    private var mBound = false

    private fun unbindDownload() {
        if (mBound) {
            mBound = false
            appContext.unbindService(conn)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_update,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Removes the title bar from the dialog window; when dialog or window is null, nothing is
        // requested.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onViewCreated(view, savedInstanceState)

        mActivity = activity
        // Throws if the arguments lack a "bean" entry, so the fragment must be built through
        // newInstance, which also sets the shared manager that the next line dereferences with !!.
        mUpdateApp = arguments?.getSerializable("bean") as UpdateAppBean
        manager!!.fillUpdateAppData()

        requireView().findViewById<TextView>(R.id.tv_update).setOnClickListener {
            //更新业务逻辑
            installApp()
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts: it clears the window background so only the layout's
        // own drawing shows, then centers the window and stretches it to the full screen width.
        val dialogWindow = dialog!!.window
        val layoutParams = dialogWindow!!.attributes

        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT

        dialog!!.window!!.attributes = layoutParams
    }

    private fun installApp() {
        LogUtils.i(mUpdateApp)
        // An already downloaded package is installed directly. Otherwise the download starts, and
        // the dialog closes at once only when isHideDialog is set and the update is not forced.
        if (AppUpdateUtils.appIsDownloaded(mUpdateApp)) {
            AppUpdateUtils.installApp(this, AppUpdateUtils.getAppFile(mUpdateApp))
            if (!mUpdateApp!!.isConstraint) {
                dismiss()
            }
        } else {
            downloadApp()
            if (mUpdateApp!!.isHideDialog && !mUpdateApp!!.isConstraint) {
                dismiss()
            }
        }
    }


    private fun downloadApp() {
        // Binding is asynchronous, so the download begins in conn.onServiceConnected, not here;
        // binding uses appContext so that unbindService later goes through the same context.
        DownloadService.bindService(appContext, conn)
        mBound = true

    }

    /**
     * 启动下载App
     */
    private fun startDownloadApp(downloadBinder: DownloadService.DownloadBinder) {
        // Does nothing when no bean has been set.
        val updateApp = mUpdateApp ?: return
        mDownloadBinder = downloadBinder
        downloadBinder.start(updateApp, object : DownloadService.DownloadCallback {
            override fun setMax(total: Long) {

            }

            override fun onStart() {
                // Skips view access while the dialog is being removed or has no view.
                if (!isRemoving && view != null) {
                    LogUtils.i("tyy显示下载进度条隐藏升级按钮")
                    requireView().findViewById<RelativeLayout>(R.id.rl_update).visibility = View.VISIBLE
                }
            }

            override fun onProgress(progress: Float, totalSize: Long) {
                if (!isRemoving && view != null) {
                    // progress is a fraction: 0.456 becomes 45.6, is rounded to 46, and is shown
                    // as "46%" and "46/100" with the bar maximum fixed at 100.
                    val p = progress * 100

                    requireView().findViewById<NumberProgressBar>(R.id.npb).setProgress(Math.round(p))
                    requireView().findViewById<NumberProgressBar>(R.id.npb).setMax(100)
                    requireView().findViewById<TextView>(R.id.tv_percentage).text = "${Math.round(p)}"+"%"
                    requireView().findViewById<TextView>(R.id.tv_num).text = "${Math.round(p)}"+"/100"

                    LogUtils.i("下载进度变化"+ Math.round(p))
                }
            }

            override fun onFinish(file: File): Boolean {
                // Both end callbacks unbind first. onFinish then closes the dialog only when the
                // update is not forced, while onError always closes it; dismissAllowingStateLoss
                // lets this happen even after the fragment state has been saved.
                unbindDownload()
                if (!isRemoving) {
                    if (!mUpdateApp!!.isConstraint) {
                        dismissAllowingStateLoss()
                    }
                }
                return true
            }

            override fun onError(msg: String) {
                unbindDownload()
                if (!isRemoving) {
                    dismissAllowingStateLoss()
                }
            }

            override fun onInstallAppAndAppOnForeground(file: File): Boolean {
                if (!mUpdateApp!!.isConstraint) {
                    dismiss()
                }

                // Returns true only when a host activity was captured in onViewCreated and the
                // install was launched from it.
                if (mActivity != null) {
                    AppUpdateUtils.installApp(mActivity, file)
                    return true
                }
                return false
            }
        })
    }

    private val conn = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            startDownloadApp(service as DownloadService.DownloadBinder);
        }

        override fun onServiceDisconnected(name: ComponentName) {}
    }




    companion object {
        /**
         * Shared by every instance: each newInstance call overwrites it, so onViewCreated always
         * sees the last manager passed in.
         */
        var manager : UpdateAppManager? = null

        fun newInstance(bean: UpdateAppBean, manager: UpdateAppManager): UpdateDialogFragment {
            val args = Bundle()
            this.manager = manager
            args.putSerializable("bean", bean)
            val fragment =
                UpdateDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }

}
