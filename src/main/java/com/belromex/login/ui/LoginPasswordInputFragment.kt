/*
 * Handles the password step of phone login and then finishes signing in. It shows the masked
 * number and submits the password through LoginVM. On success it picks one follow-up request by
 * app flavour, and each result arrives on its own LiveData observer. Those observers cache values
 * in MMKV, log into TUIKit IM where needed and then open the main screen through showMain. The
 * observers share the userId and userType stored in MMKV, and failures remove the cached entries
 * again through clearLoginInfo.
 */
package com.belromex.login.ui

import android.os.Bundle
import androidx.lifecycle.Observer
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
import com.belromex.common.utils.MmkvHelper
import com.belromex.login.R
import com.belromex.login.bean.RegUserInfo
import com.belromex.login.utils.AppTypeUtils
import com.belromex.login.vm.LoginVM
import kotlinx.android.synthetic.main.fragment_login_password_input.*
import timber.log.Timber

class LoginPasswordInputFragment : BaseVmFragment<LoginVM>() {
    companion object {
        /**
         * The number is read back in initView under the same "phoneNum" key.
         */
        fun newInstance(phoneNumber: String,userInfo: RegUserInfo?): LoginPasswordInputFragment {
            val args = Bundle()
            args.putString("phoneNum",phoneNumber)
            args.putSerializable("verInfo",userInfo)
            val fragment = LoginPasswordInputFragment()
            fragment.arguments = args
            return fragment
        }
    }
    private var phoneNum = ""
    override fun layoutId() = R.layout.fragment_login_password_input
    override fun initView(savedInstanceState: Bundle?) {
       phoneNum = arguments?.getString("phoneNum") ?: ""
        // Keeps the first three characters and everything from index 8, so "13812345678" becomes
        // "138*****678"; substring(8) requires at least 8 characters or it throws.
        val phoneNuMStr = phoneNum.substring(0, 3) + "*****" + phoneNum.substring(8, phoneNum.length);
        fslpi_txt_ver_subtitle_note.text = "请输入" + phoneNuMStr + " 的登录密码"
        fslpi_auth_code_login.setOnClickListener {
            // Switches to SMS-code login; the outcome comes back on regUserLiveData.
            mViewModel.getVerCode(phoneNum,AppTypeUtils.getAppType())
        }
        fslpi_submit.setOnClickListener {
            // This loading indicator stays up until showMain or one of the error branches
            // dismisses it.
            showLoading()
            mViewModel.getUserLogin(phoneNum,fslpi_et_password.text.toString())
        }
        fslpi_et_password.afterTextChange {
            // Submit is enabled only from six characters, so a five-character password keeps it
            // disabled.
            fslpi_submit.isEnabled = it.length >= 6
        }
    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {
        // On success this opens VerCodeActivity with mode 1, the number and the returned payload.
        mViewModel.regUserLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                //注册短信已发送，前往输入验证码
                VerCodeActivity.start(requireContext(),1, this.phoneNum, it)
            }, onError = {
                //注册短信发送失败
                ToastUtils.s(appContext,it.errorMsg)
            })
        })
        mViewModel.getUserLoginLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                //缓存必要值，作后续其他接口调用
                MmkvHelper.getInstance().putObject("userId",it.user_id)
                // Both values are cached before the follow-up request because later observers read
                // them back from MMKV instead of from this response.
                MmkvHelper.getInstance().putObject("userType",it.user_type)
                //获取用户身份，调用对应身份的 商家详情/商家用户详情 接口
                if(requireContext().isSupplierCommonApp()){
                    //供应商/码商登录完成后 先登录IM
                    //再跳转主页
                    MmkvHelper.getInstance().putObject("shopId",it.shop_id)
                    // The supplier check comes first, so an app matching both supplier and
                    // logistics takes this branch; only suppliers also cache shopId.
                    mViewModel.getStoreInfo()
                }else if(requireContext().isLogisticsApp()){
                    mViewModel.getLogisticsInfo()
                }else{
                    mViewModel.getUserInfo()
                }
            }, onError = {
                ToastUtils.s(appContext,it.errorMsg)
                Timber.d("报错了,走这里" + it.errorMsg)
                dismissLoading()
            })
        })
        mViewModel.storeInfoLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                // The supplier path always continues to IM login using the returned usersig.
                MmkvHelper.getInstance().putObject("storeInfo",it)
                Timber.d("登录5")
                Timber.d("登录5${MmkvHelper.getInstance().getObject("userType",String::class.java)}")
                val userId = MmkvHelper.getInstance().getObject("userId",String::class.java)
                imLogin(userId,it.usersig)
            }, onError = {
                ToastUtils.s(requireContext(),it.errorMsg)
                clearLoginInfo()
                MmkvHelper.getInstance().mmkv.removeValuesForKeys(arrayOf("shopId"))
                Timber.d("报错了,走这里1" + it.errorMsg)
                requireActivity().finish()
                dismissLoading()
            })
        })
        // The user-info branch caches the member data, then decides by the cached userType whether
        // IM login is needed.
        mViewModel.memberInfoLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                MmkvHelper.getInstance().putObject("userInfo",it)
                val userId = MmkvHelper.getInstance().getObject("userId",String::class.java)
                val userType = MmkvHelper.getInstance().getObject("userType",String::class.java)
                // Only userType "1" skips IM login; any other value, including a missing one, logs
                // into IM first.
                if(userType != "1"){
                    Timber.d("登录4")
                    Timber.d("登${userType}")
                    imLogin(userId,it.usersig)
                }else{
                    Timber.d("登录1")
                    showMain()
                }
            }, onError = {
                ToastUtils.s(requireContext(),it.errorMsg)
                clearLoginInfo()
                Timber.d("报错了,走这里2" + it.errorMsg)
                requireActivity().finish()
                dismissLoading()
            })
        })
        mViewModel.logisticsInfoLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                // The logistics path goes straight to the main screen without IM login.
                MmkvHelper.getInstance().putObject("storeInfo",it)
                Timber.d("登录2")
                showMain()
            }, onError = {
                ToastUtils.s(requireContext(),it.errorMsg)
                clearLoginInfo()
                Timber.d("报错了,走这里3" + it.errorMsg)
                requireActivity().finish()
                dismissLoading()
            })
        })
        // This emits only after imLogin's success callback calls notifyImLoginSuccess; on error
        // the cached login data is cleared but the screen stays open.
        mViewModel.notifyImLoginResultLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {
                Timber.d("登录3")
                showMain()
            }, onError = {
                ToastUtils.s(requireContext(),it.errorMsg)
                Timber.d("报错了,走这里4" + it.errorMsg)
                clearLoginInfo()
                dismissLoading()
            })
        })
    }

    /**
     * The shopId key is not in this list; the supplier error branch removes it separately.
     */
    private fun clearLoginInfo(){
        //删除用户登录信息
        MmkvHelper.getInstance().mmkv.removeValuesForKeys(arrayOf("storeInfo","userId","userType","userInfo"))
    }
    private fun showMain(){
        // Supplier wins first; the logistics route needs a non-buyer logistics app, and everything
        // else gets the buyer main route.
        val path = when {
            requireContext().isSupplierCommonApp() -> "/sMain/supplierMain"
            !requireContext().isBuyerApp() && requireContext().isLogisticsApp() -> "/lMain/logisticsMain"
            else -> "/bMain/buyerMain"
        }
        ARouter.getInstance().build(path).navigation()
        // Finishing removes the login activity after navigating, so back does not return to it.
        requireActivity().finish()
        dismissLoading()
    }
    private fun imLogin(userId:String,userSig:String){

        Timber.d("userId:${userId}")
        // Success hands control back to the view model, which signals notifyImLoginResultLiveData;
        // failure hides loading, shows a toast and opens the login main route.
        TUIKit.login(userId, userSig, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                mViewModel.notifyImLoginSuccess()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                dismissLoading()
                Logger.e("errMsg: ${errMsg}, errCode:$errCode")
                ToastUtils.s(requireContext(),"登录失败请重新登录")
                ARouter.getInstance().build("/loginModule/loginMain").navigation()
            }
        })
    }

}
