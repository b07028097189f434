/*
 * Sets the password for a newly registered account and then routes the user onward. initView reads
 * the phone number and RegUserInfo from the arguments built by newInstance, enables submit once
 * the password has six or more characters, and sends it through LoginVM.getSetPwd. On success,
 * buyer apps request member info, while other app types open SDataPrepareNoteActivity,
 * LAuthActivity or ChooseProductKindActivity and finish. Member info is saved in MmkvHelper, and
 * users whose type is not 1 log in to TUIKit. That login's success goes back to the view model, so
 * the third observer can choose between the main screen and the question screen using is_reply.
 */
package com.belromex.login.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.tools.ToastUtils
import com.orhanobut.logger.Logger
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.belromex.base.base.appContext
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isLogisticsApp
import com.belromex.base.ext.util.isSupplierCommonApp
import com.belromex.base.ext.view.afterTextChange
import com.belromex.base.util.KeyBroadUtils
import com.belromex.common.utils.MmkvHelper
import com.belromex.login.R
import com.belromex.login.bean.RegUserInfo
import com.belromex.login.ui.buyer.ChooseProductKindActivity
import com.belromex.login.ui.logistics.LAuthActivity
import com.belromex.login.ui.newbuy.QuestionActivity
import com.belromex.login.ui.supplier.SDataPrepareNoteActivity
import com.belromex.login.vm.LoginVM

import timber.log.Timber

class RegisterPasswordSettingFragment : BaseVmFragment<LoginVM>() {
    /**
     * Set in initView from the "verInfo" argument; its user_id is sent both with the new password
     * and with the member-info request.
     */
    private lateinit var userInfo: RegUserInfo
    /**
     * Copied from member info before any IM login starts, so the later IM-result observer can
     * still choose between the main screen and the question screen.
     */
    var is_reply:Boolean=false
    override fun layoutId(): Int {
        return R.layout.fragment_register_password_setting
    }

    companion object {
        /**
         * The keys phoneNum and verInfo must match what initView reads, and the whole bundle is
         * forwarded to the next activity after a non-buyer password set.
         */
        fun newInstance(phoneNumber: String, userInfo: RegUserInfo): RegisterPasswordSettingFragment {
            val args = Bundle()
            args.putString("phoneNum", phoneNumber)
            args.putSerializable("verInfo", userInfo)
            val fragment = RegisterPasswordSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val phoneNumber = arguments?.getString("phoneNum")
        userInfo = (arguments?.getSerializable("verInfo") as RegUserInfo)
        // 隐藏手机号中间几位
        val phone = "${phoneNumber?.substring(0, 3)}*****${phoneNumber?.substring(8, phoneNumber.length)}"
        // The masked number above replaces the fourth to eighth characters, so 13812345678 is
        // shown as 138*****678.
        val verTitle = requireView().findViewById<TextView>(R.id.fsrps_txt_ver_title_note)
        verTitle.text = "请输入${phone} 的登录密码"
        val passwordET = requireView().findViewById<EditText>(R.id.fsrps_et_password)
        // Submit is enabled only while the field holds at least 6 characters: 5 characters keep it
        // disabled and 6 enable it.
        passwordET.afterTextChange {
            val submitBtn = requireView().findViewById<Button>(R.id.fsrps_submit)
            submitBtn.isEnabled = it.length >= 6
        }
        requireView().findViewById<Button>(R.id.fsrps_submit).setOnClickListener {
            // A null phone number is sent as an empty string, and the outcome arrives in
            // getSetPwdLiveDate.
            mViewModel.getSetPwd(phoneNumber ?: "", passwordET.text.toString(), userInfo.user_id)
        }
    }

    override fun lazyLoadData() {
    }

    /**
     * Hides the soft keyboard and then opens QuestionActivity; each caller finishes the host
     * activity right after.
     */
    private fun toQuestion() {
        activity?.let { KeyBroadUtils.hideKeyboard(it) }
        startActivity(Intent(activity, QuestionActivity::class.java))
    }

    override fun createObserver() {
        mViewModel.getSetPwdLiveDate.observe(this) { resultState ->
            parseState(resultState, {
                // Buyer apps go on to member info, which the next observer handles; the other apps
                // pick a screen by app type and skip the IM login.
                if (isBuyerApp(appContext)) {
                    mViewModel.getUserInfo(userInfo.user_id)
                } else {
                    startActivity(
                        Intent(
                            requireContext(),
                            if(isSupplierCommonApp(requireContext())){
                                SDataPrepareNoteActivity::class.java
                            }else {
                                if(isLogisticsApp(requireContext()))LAuthActivity::class.java else ChooseProductKindActivity::class.java
                            }
                        )
                            .putExtras(requireArguments())
                    )
                    // Reached only for non-buyer apps, after the next screen has been started with
                    // the same arguments.
                    requireActivity().finish()
                }
            }, {
                ToastUtils.s(appContext, it.errorMsg)
            })
        }
        mViewModel.memberInfoLiveData.observe(this) { resultState ->
            parseState(
                resultState,
                {
                    // Stores the member, its id as a string and its type. Type 1 skips the IM
                    // login and branches on is_reply at once; any other type waits for the TUIKit
                    // result.
                    MmkvHelper.getInstance().putObject("userInfo", it)
                    val userId = it.user_id.toString()
                    val type = it.user_type
                    MmkvHelper.getInstance().putObject("userId", userId)
                    MmkvHelper.getInstance().putObject("userType", type)
                    is_reply=it.is_reply
                    if (type!=1){
                        imLogin(userId,it.usersig)
                    }
                    else if (is_reply) {
                        showMain()
                        requireActivity().finish()
                    } else {
                        toQuestion()
                        requireActivity().finish()

                    }
                },
                {
                    // On failure the toast is shown and the host activity is closed as well.
                    ToastUtils.s(activity, it.errorMsg)
                    activity?.finish()
                    dismissLoading()
                })
        }

        mViewModel.notifyImLoginResultLiveData.observe(this) { resultState ->
            parseState(
                resultState,
                {
                    // is_reply was filled in by the member-info observer before imLogin was
                    // called.
                    if(is_reply) {
                        showMain()
                        requireActivity().finish()
                    }else {
                        toQuestion()
                        requireActivity().finish()
                    }
                },
                {
                    ToastUtils.s(activity, it.errorMsg)
                    Timber.d("报错了,走这里4" +it.errorMsg)
                    dismissLoading()
                })
        }
    }

    private fun showMain(){
        // Opens the buyer main route through ARouter, finishes the host activity if it is still
        // attached, and hides the loading indicator.
        ARouter.getInstance().build("/bMain/buyerMain").navigation()
        activity?.let {
            activity?.finish()
        }
        dismissLoading()
    }

    private fun imLogin(userId:String, userSig:String){
        Timber.d("userId:${userId}")
        // On success the view model is notified, which feeds notifyImLoginResultLiveData; on error
        // the loading indicator is hidden and the login main route opens instead.
        TUIKit.login(userId,userSig,object : IUIKitCallBack{
            override fun onSuccess(data: Any?) {
                mViewModel.notifyImLoginSuccess()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                dismissLoading()
                Logger.e("errMsg: ${errMsg}, errCode:${errCode}")
                ToastUtils.s(activity, "登录失败请重新登录")
                ARouter.getInstance()
                        .build("/loginModule/loginMain")
                        .navigation()
            }
        })
    }
}
