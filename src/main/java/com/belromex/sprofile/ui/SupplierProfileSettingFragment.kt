/*
 * Builds the merchant profile settings screen. It shows the cached store record, sends taps on
 * each row to other screens through ARouter, and passes toggle changes to the view model. Data
 * flows one way into the view: the store info result is written to MMKV under "storeInfo" and
 * "userInfo", and initProfileData reads "storeInfo" back to fill the header, certification row,
 * switches, version and masked phone. Each successful toggle request triggers a new store info
 * fetch, so the switches are reset from the server's answer. onResume also fetches, and logout
 * clears cached keys before routing to a login screen.
 */
package com.belromex.sprofile.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.getVersionName
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.ext.util.isSupplierCommonApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.ui.PermissionActivity
import com.belromex.res.utils.toast
import com.belromex.sprofile.R
import com.belromex.sprofile.databinding.FragmentSupplierProfileSettingBinding
import com.belromex.sprofile.vm.SupplierProfileSettingVM

class SupplierProfileSettingFragment : BaseFragment<SupplierProfileSettingVM, FragmentSupplierProfileSettingBinding>() {
    /**
     * Mobile number from the last initProfileData pass, handed to the change-mobile screen; it is
     * only empty before that first pass, which initView runs before any listener is attached.
     */
    private var phoneNum: String? = ""
    override fun layoutId(): Int {
        return R.layout.fragment_supplier_profile_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Tints the status bar, gives it dark icons, and pads the layout with fitsSystemWindows so
        // content starts below the bar.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        // Filling the views from the cache first shows the last known data before the onResume
        // fetch returns.
        initProfileData()
        requireView().findViewById<Button>(R.id.fsps_btn_logout).setOnClickListener {
            // logout runs only after the positive button is confirmed; the negative button just
            // closes the dialog.
            AlertDialog.Builder(requireContext())
                .setTitle("退出登录")
                .setMessage("确定要退出登录吗？")
                .setPositiveButton("退出") { _, _ ->
                    logout()
                }.setNegativeButton("否") { dialog, which ->
                    dialog.dismiss()
                }.show()
        }

        requireView().findViewById<ConstraintLayout>(R.id.fsps_cl_profile_data_content)
            .setOnClickListener {
                changeProfile()
            }

        requireView().findViewById<FrameLayout>(R.id.fsps_fl_change_password)
            .setOnClickListener {
                ARouter.getInstance().build("/safeModule/check")
                    .navigation()
            }
        // The material build hides the invite code and change-mobile rows and shows its own app
        // name; every other build shows both rows.
        if (requireContext().isMaterialApp()){
            requireView().findViewById<FrameLayout>(R.id.fsps_fl_invite_code_content)
                .gone()
            requireView().findViewById<FrameLayout>(R.id.fl_mobile)
                .gone()
            requireView().findViewById<TextView>(R.id.fsps_tv_app_name).text ="织云面辅料供货端"
        }else{
            requireView().findViewById<TextView>(R.id.fsps_tv_app_name).text ="织云商家端"
            requireView().findViewById<FrameLayout>(R.id.fsps_fl_invite_code_content)
                .visible()
            requireView().findViewById<FrameLayout>(R.id.fl_mobile)
                .visible()
        }
        // The listener is attached whatever the flavour check decided; on the material build the
        // row is gone, so it cannot be tapped.
        requireView().findViewById<FrameLayout>(R.id.fsps_fl_invite_code_content)
            .setOnClickListener {
                startActivity(Intent(activity, SupplierInviteActivity::class.java))
            }


        // The isPressed check limits the reaction to real touches. initProfileData sets isChecked
        // on these switches from cached data, and without the check each refresh would fire the
        // request again and loop back through the observers.
        requireView().findViewById<SwitchCompat>(R.id.fsps_sc_close_msg).setOnCheckedChangeListener { view, b->
            if (view.isPressed){
                mViewModel.receiveMsgState()
                // The cached record is patched at once so a later initProfileData keeps the new
                // state; checked maps to chat_state 1 and unchecked to 0, the same mapping
                // initProfileData reads back.
                val obj = MmkvHelper.getInstance().getObject("storeInfo", StoreInfo::class.java)
                obj.chat_state=if (b){
                    1
                }else{
                    0
                }
                MmkvHelper.getInstance().putObject("storeInfo",obj)
            }
        }
        // Same touch guard; the call carries no value, and on success the refetched store info
        // decides the switch's final position.
        requireView().findViewById<SwitchCompat>(R.id.switch_yf).setOnCheckedChangeListener { view, b->
            if (view.isPressed){
                mViewModel.setAutoPay ()
            }
        }

        requireView().findViewById<SwitchCompat>(R.id.switch_zf).setOnCheckedChangeListener { view, b->
            if (view.isPressed){
                mViewModel.setProShare()
            }
        }
        requireView().findViewById<SwitchCompat>(R.id.switch_price).setOnCheckedChangeListener { view, b->
            if (view.isPressed){
                mViewModel.setShowPrice()
            }
        }


        requireView().findViewById<FrameLayout>(R.id.fsps_fl_feedback_content)
            .setOnClickListener {
                ARouter.getInstance().build("/commonModule/feedback")
                    .navigation()
            }


        requireView().findViewById<FrameLayout>(R.id.fsps_fl_customer_service_content)
            .setOnClickListener {
                val chatInfo = ChatInfo()
                chatInfo.type = 1
                // A fixed conversation type and id are serialized under the "chatInfo" key for the
                // chat route.
                chatInfo.id = "88"
                ARouter.getInstance().build("/IMModule/chatView")
                    .withSerializable("chatInfo", chatInfo)
                    .navigation()
            }
        requireView().findViewById<FrameLayout>(R.id.fl_permission_setting)
            .setOnClickListener {
                startActivity(Intent(context, PermissionActivity::class.java))
            }
        requireView().findViewById<FrameLayout>(R.id.fl_mobile)
            .setOnClickListener {
                // Passes the unmasked number, not the masked text shown in the row.
                ARouter.getInstance().build("/loginModule/modifyMobile").withString("mobile",phoneNum).navigation()
            }
        requireView().findViewById<LinearLayout>(R.id.ll_jiangdou)
            .setOnClickListener {
                ARouter.getInstance().build("/public/jiangdou").navigation()
            }
        requireView().findViewById<FrameLayout>(R.id.fl_new_guide)
            .setOnClickListener {
                ARouter.getInstance().build("/common/web")
                    .withString("webUrl","https://mb.example/gh_use.html")
                    .withString("webTitle","新手指南")
                    .navigation()
            }
        requireView().findViewById<FrameLayout>(R.id.fl_coupon)
            .setOnClickListener {
                ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/coupon").navigation()
            }
        requireView().findViewById<FrameLayout>(R.id.fl_logout)
            .setOnClickListener {
                ARouter.getInstance().build("/loginModule/logout")
                    .navigation()
            }
        requireView().findViewById<FrameLayout>(R.id.fl_user)
            .setOnClickListener {
                // The page address depends on isSupplierCommonApp, so each build opens its own
                // version of the document.
                ARouter.getInstance().build("/common/web").
                withString("webUrl",if (requireContext().isSupplierCommonApp()) "http://203.0.113.1:8085/Privacy.html" else "http://203.0.113.1:8085/Privacy_2.html")
                    .withString("webTitle","用户协议").navigation()
            }
        requireView().findViewById<FrameLayout>(R.id.fl_privacy)
            .setOnClickListener {
                ARouter.getInstance().build("/common/web")
                    .withString("webUrl",if (requireContext().isSupplierCommonApp()) "http://203.0.113.1:8085/Protocol.html" else "http://203.0.113.1:8085/Protocol_2.html")
                    .withString("webTitle","隐私声明").navigation()
            }

    }

    override fun onResume() {
        super.onResume()
        //每次页面重新回到前台 重新初始化请求商家信息
        mViewModel.getStoreInfo()
    }

    fun logout() {
        // Both callbacks are empty and the call does not block, so the cache clearing and
        // navigation below run without waiting for the IM logout to finish or checking whether it
        // failed.
        TUIKit.logout(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
            }

        })
        // Removes the cached store record, user record and user id; on the complete build the list
        // also holds "userType", otherwise that slot repeats "userId".
        MmkvHelper.getInstance().mmkv.removeValuesForKeys(
            arrayOf(
                "storeInfo",
                "userId",
                if (requireContext().isCompleteApp()) "userType" else "userId",
                "userInfo"
            )
        )
        // Complete builds go to the login-type chooser, others to the main login screen.
        ARouter.getInstance()
            .build(if (requireContext().isCompleteApp()) "/splash/choseLoginType" else "/loginModule/loginMain")
            .navigation()
    }

    private fun changeProfile() {
        startActivity(Intent(requireContext(), SupplierProfileEditActivity::class.java))
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop delivering once the fragment's view
     * is destroyed and do not reach requireView on a dead view.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.storeInfoLiveData.observe(viewLifecycleOwner, Observer {
            // On success the same object is written under both keys and the screen is redrawn from
            // the cache; on failure only the server's error message is shown.
            parseState(it, { info ->
                MmkvHelper.getInstance().putObject("storeInfo", info)
                MmkvHelper.getInstance().putObject("userInfo", info)
                initProfileData()
            }, { e ->
                ToastUtils.s(requireContext(), e.errorMsg)
            })
        })
        // On success the store info is fetched again, which reaches the observer above and resets
        // every switch from the server. On failure nothing is refetched, so the switch stays where
        // the user left it until the next fetch, for example on resume.
        mViewModel.autoPayLiveData.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                toast("设置成功")
                mViewModel.getStoreInfo()
            }, { e ->
                ToastUtils.s(requireContext(), e.errorMsg)
            })
        })
        // Same flow as the auto-pay result.
        mViewModel.shareLiveData.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                toast("设置成功")
                mViewModel.getStoreInfo()
            }, { e ->
                ToastUtils.s(requireContext(), e.errorMsg)
            })
        })

        // Same flow as the auto-pay result.
        mViewModel.showPriceLiveData.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                toast("设置成功")
                mViewModel.getStoreInfo()
            }, { e ->
                ToastUtils.s(requireContext(), e.errorMsg)
            })
        })
    }


    /**
     * Reads the cached store record rather than the network, so it shows whatever was last
     * written; the store observer writes the record before calling it.
     */
    fun initProfileData() {
        val storeInfo =
            MmkvHelper.getInstance().getObject("storeInfo", StoreInfo::class.java)
        // The placeholder shows while the avatar loads, and the image is cropped to a circle.
        Glide.with(this).load(storeInfo.head_img).placeholder(R.drawable.ic_default_image)
            .circleCrop()
            .into(requireView().findViewById<ImageView>(R.id.fsps_iv_avatar))

        requireView().findViewById<TextView>(R.id.fsps_txt_name).text = storeInfo.merchant_name
        requireView().findViewById<TextView>(R.id.fsps_txt_role).text = storeInfo.role_name
        requireView().findViewById<TextView>(R.id.tv_jiangdou).text = storeInfo.total_score.toString()

        // Status 0 shows grey pending text, 1 shows green certified text, and 2 shows red failed
        // text with a tap route to the edit form; any other value leaves the row as it was.
        when (storeInfo.is_cert) {
            0 -> {
                //等待认证
                requireView().findViewById<TextView>(R.id.fsps_txt_is_cert).text = "等待认证"
                requireView()
                    .findViewById<TextView>(R.id.fsps_txt_is_cert)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.color666666))
                // Clearing clickability keeps a listener left by an earlier status-2 pass from
                // reacting to taps.
                requireView().findViewById<FrameLayout>(R.id.fsps_fl_cert_content).isClickable =
                    false
            }
            1 -> {
                //已认证
                requireView().findViewById<TextView>(R.id.fsps_txt_is_cert).text = "已认证"
                requireView()
                    .findViewById<TextView>(R.id.fsps_txt_is_cert)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.color7ED321))
                requireView().findViewById<FrameLayout>(R.id.fsps_fl_cert_content).isClickable =
                    false
            }
            2 -> {
                //未通过
                requireView().findViewById<TextView>(R.id.fsps_txt_is_cert).text = "认证未通过 去修改"
                requireView()
                    .findViewById<TextView>(R.id.fsps_txt_is_cert)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorFF0000))

                // setOnClickListener makes the row clickable again; supplier builds open one auth
                // form, others the material auth form, both in edit mode.
                requireView().findViewById<FrameLayout>(R.id.fsps_fl_cert_content).setOnClickListener {
                    ARouter.getInstance()
                        .build(if (requireContext().isSupplierApp()) "/loginModule/authFunction" else "/loginModule/MaterialAuth")
                        .withBoolean("isEditMode", true).navigation()
                }
            }
        }

        // These assignments fire the change listeners without a press, and the isPressed guards in
        // initView ignore them.
        requireView().findViewById<SwitchCompat>(R.id.fsps_sc_close_msg).isChecked = storeInfo.chat_state==1
        requireView().findViewById<SwitchCompat>(R.id.switch_yf).isChecked = storeInfo.is_autopay
        requireView().findViewById<SwitchCompat>(R.id.switch_zf).isChecked = storeInfo.is_share
        requireView().findViewById<SwitchCompat>(R.id.switch_price).isChecked = storeInfo.is_showprice

        // Version shown with a V prefix, for example 2.3.1 becomes V2.3.1.
        requireView().findViewById<TextView>(R.id.fsps_txt_ver_name).text =
            "V"+requireContext().getVersionName()
        // For example, 12345678901 becomes 123*****901. A number of exactly eight characters keeps
        // only its first three followed by asterisks. Shorter numbers are shown unmasked, and null
        // becomes empty text.
        phoneNum=storeInfo.mobile
        // Masked phone: first three digits, asterisks, then from the ninth digit on
        requireView().findViewById<TextView>(R.id.abps_txt_phone).text =
            phoneNum?.let { if (it.length >= 8) it.substring(0,3) + "*****" + it.substring(8,it.length) else it } ?: ""

    }
}
