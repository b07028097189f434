/*
 * Shows a dialog while authentication is still pending; it cannot be dismissed, and its one button
 * logs the user out and returns to login. onCreateView blocks cancelling and removes the title,
 * onViewCreated wires the button, and onStart sizes the window. Unlike the failed-auth dialog,
 * this handler does not call TUIKit.unInit.
 */
package com.belromex.res.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.tools.ScreenUtils
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.R

class AuthingDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): AuthingDialogFragment {
            val args = Bundle()
            val fragment = AuthingDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Turning off cancelable stops the back key and outside taps from closing the dialog, so
        // tv_submit is the only way out.
        isCancelable = false
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_fragment_authing, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // The logout result is ignored in both callbacks, and the stored keys are cleared
            // immediately afterwards.
            TUIKit.logout(object : IUIKitCallBack {
                override fun onError(module: String?, errCode: Int, errMsg: String?) {

                }

                override fun onSuccess(data: Any?) {

                }

            })
            // "userType" is removed only when isCompleteApp returns true; otherwise "userId"
            // appears twice in the key list.
            MmkvHelper.getInstance().mmkv.removeValuesForKeys(
                arrayOf(
                    "storeInfo", "userId", if (requireActivity().isCompleteApp()) "userType" else "userId","userInfo"
                )
            )
            ARouter.getInstance().build("/loginModule/loginMain").navigation()
            dismissAllowingStateLoss()
            // Finishing the host activity leaves the login screen just opened by ARouter in front.
            requireActivity().finish()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        var params: WindowManager.LayoutParams? = null
        dialog?.window?.let { window ->
            params = window.attributes
        }

        // The width is 80% of the screen width; for example, a 720 px screen gives 576 px. The
        // height wraps the content, and nothing changes if the window is missing.
        params?.width = (ScreenUtils.getScreenWidth(requireContext()) * 0.8).toInt()

        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }
}
