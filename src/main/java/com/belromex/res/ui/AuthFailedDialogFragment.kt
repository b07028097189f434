/*
 * Shows a failed-authentication dialog that cannot be cancelled, so the user must either resubmit
 * or return to login. onViewCreated reads "userType" from MmkvHelper: type "0" loads the member
 * object "userInfo" and shows its audit_desc, and any other type loads "storeInfo" and shows a
 * fixed message. Both buttons first log out of TUIKit and call unInit. Submit then opens an edit
 * screen chosen by user type, while cancel clears stored login keys, opens the login screen and
 * finishes the host activity. onStart sizes the window to 80% of the screen width.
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
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.R

class AuthFailedDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): AuthFailedDialogFragment {
            val args = Bundle()
            val fragment = AuthFailedDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var storeInfo: StoreInfo? = null
    /**
     * Assigned only when userType is "0", and the submit handler reads it only on that same
     * branch. This keeps every access after the assignment.
     */
    private lateinit var memberInfo: MemberInfo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_fragment_auth_failed, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // Only the exact string "0" takes the member branch; any other value, including null,
        // takes the store branch.
        val userType = MmkvHelper.getInstance().getObject("userType", String::class.java)
        val desc: CharSequence?
        if (userType == "0") {
            memberInfo =
                MmkvHelper.getInstance().getObject("userInfo", MemberInfo::class.java) as MemberInfo
            desc = memberInfo.audit_desc
        } else {
            // A stored "storeInfo" must exist here, because the non-null cast throws if getObject
            // returns null. The same holds for "userInfo" in the member branch.
            storeInfo =
                MmkvHelper.getInstance().getObject("storeInfo", StoreInfo::class.java) as StoreInfo
            desc = "很遗憾，您的认证失败\n请重新提交资料"
        }
        requireView().findViewById<TextView>(R.id.dfaf_auth_hint).text = desc
        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Both callbacks ignore the result, and unInit runs right away without waiting for the
            // logout to finish.
            TUIKit.logout(object : IUIKitCallBack {
                override fun onError(module: String?, errCode: Int, errMsg: String?) {

                }

                override fun onSuccess(data: Any?) {

                }

            })
            TUIKit.unInit()
            // Members go to the auth screen with their mobile number and user id filled in and
            // isEditAuth set. Other users go to a route chosen by isSupplierApp, opened with
            // isEditMode set.
            if (userType == "0") {
                ARouter.getInstance().build("/loginModule/auth")
                    .withString("phoneNum", memberInfo.mobile)
                    .withString("userId", memberInfo.user_id.toString())
                    .withBoolean("isEditAuth", true)
                    .navigation()

            } else {
                ARouter.getInstance()
                    .build(
                        if (requireContext().isSupplierApp()) {
                            "/loginModule/authFunction"
                        } else {
                            "/loginModule/MaterialAuth"
                        }
                    )
                    .withBoolean("isEditMode", true)
                    .navigation()
            }
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            TUIKit.logout(object : IUIKitCallBack {
                override fun onError(module: String?, errCode: Int, errMsg: String?) {

                }

                override fun onSuccess(data: Any?) {

                }

            })
            TUIKit.unInit()
            // The third key depends on isCompleteApp: "userType" is removed only when it returns
            // true. Otherwise "userId" is listed a second time.
            MmkvHelper.getInstance().mmkv.removeValuesForKeys(
                arrayOf(
                    "storeInfo", "userId",
                    if (requireActivity().isCompleteApp()) "userType" else "userId", "userInfo"
                )
            )
            ARouter.getInstance().build("/loginModule/loginMain").navigation()
            // dismissAllowingStateLoss still dismisses if the state has already been saved.
            // Finishing the activity afterwards leaves the newly opened login screen in front.
            dismissAllowingStateLoss()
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

        // The width is 80% of the screen width, truncated to an integer; for example, a 1080 px
        // screen gives 864 px. If the dialog has no window, params stays null and nothing is
        // applied.
        params?.width = (ScreenUtils.getScreenWidth(requireContext()) * 0.8).toInt()

        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = params
    }
}
