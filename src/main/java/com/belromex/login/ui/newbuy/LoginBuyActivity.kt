/*
 * Logs a buyer in, either by handing off to the phone login route or through WeChat authorization.
 * A WeChat tap sends a SendAuth request, and the resulting WXUserInfo arrives over EventBus in
 * getWxInfo, which calls the view model's wxLogin. The three observers then form a chain: the
 * WeChat login result, then member info, then the IM login result. Along the way, login data is
 * stored in MMKV, and the chain ends on the buyer main screen or the question screen. Failures
 * show a toast and clear the stored keys through clearLoginInfo.
 */
package com.belromex.login.ui.newbuy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.tools.ToastUtils
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.common.utils.MmkvHelper
import com.belromex.login.R
import com.belromex.login.vm.LoginVM
import com.belromex.res.bean.WXUserInfo
import com.belromex.res.utils.toast

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class LoginBuyActivity : BaseVmActivity<LoginVM>() {
    private var api: IWXAPI? = null

    /**
     * Set from member info and read again after IM login succeeds, so that the later observer can
     * choose between main and question.
     */
    internal var is_reply = false
    /**
     * Kept from the EventBus event so it can be passed to the bind screen; it stays null until
     * getWxInfo has run.
     */
    internal var wxInfo: WXUserInfo? = null

    //微信开放平台登陆, 买家使用的APPid
    private var APP_ID = "WX_APP_ID_PLACEHOLDER"

    override fun layoutId() = R.layout.activity_login_buy

    override fun initView(savedInstanceState: Bundle?) {


        // Without this registration getWxInfo never receives WXUserInfo; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this)
        regToWx ()
    }

    override fun createObserver() {
        mViewModel.wxLoginLiveData.observe(this, Observer { data ->
            parseState(data, {
                // When isMobile is true, the login continues by saving userId and fetching the
                // profile; otherwise the user must bind on WxLoginBindActivity, which receives the
                // WeChat profile.
                if (it.isMobile) {
                    MmkvHelper.getInstance().putObject("userId", it.userId)
                    mViewModel.getUserInfo(it.userId)
                } else {
                    val intent = Intent(this, WxLoginBindActivity::class.java)
                    intent.putExtra("userId", it.userId)
                    intent.putExtra("wxInfo", wxInfo as Serializable?)
                    startActivity(intent)
                }
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        })

        mViewModel.memberInfoLiveData.observe(this, Observer { data ->
            parseState(data, {
                MmkvHelper.getInstance().putObject("userInfo", it)
                val userId = "" + it.user_id
                val userType = it.user_type
                MmkvHelper.getInstance().putObject("userType", userType)
                is_reply = it.is_reply
                // userType 1 skips the IM login and routes at once. Any other type must first log
                // into TUIKit, and its routing then happens in the notifyImLoginResultLiveData
                // observer.
                if (userType != 1) {
                    imLogin(userId, it.usersig)
                } else {
                    if (is_reply) { //true 已回答问题，进入主页
                        showMain()
                    } else {  //false 未回答问题，进入问题回答界面
                        toQuestion()
                    }

                }

            }, {
                // A failed profile fetch wipes the partly stored login (userId was already saved)
                // and closes this screen.
                ToastUtils.s(this, it.errorMsg)
                clearLoginInfo()
                finish()
                dismissLoading()
            })
        })

        mViewModel.notifyImLoginResultLiveData.observe(this, Observer {
            parseState(it, {
                if (is_reply) {
                    showMain()
                } else {  //用户未回答问题
                    toQuestion()
                }
            }, {
                ToastUtils.s(this, it.errorMsg)
                Timber.d("报错了,走这里4${it.errorMsg}")
                clearLoginInfo()
                dismissLoading()
            })


        })

    }

    /**
     * Removes the keys written during login, including storeInfo, which this class never writes
     * itself.
     */
    internal fun clearLoginInfo() {
        MmkvHelper.getInstance().mmkv.removeValuesForKeys(arrayOf("storeInfo", "userId", "userType", "userInfo"))
    }

    internal fun imLogin(userId: String, userSig: String) {
        Timber.d("userId:${userId}")
        // Success is relayed to the view model so the result comes back through
        // notifyImLoginResultLiveData. On error the user is sent to the login main route instead.
        TUIKit.login(userId, userSig, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                mViewModel.notifyImLoginSuccess()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                dismissLoading()
                Logger.e("errMsg: ${errMsg}, errCode:${errCode}")
                ToastUtils.s(this@LoginBuyActivity, "登录失败请重新登录")
                ARouter.getInstance().build("/loginModule/loginMain").navigation()
            }
        })

    }

    internal fun showMain() {
        ARouter.getInstance().build("/bMain/buyerMain").navigation()
        // Finishing keeps back navigation from returning to the login screen.
        finish()
        dismissLoading()
    }

    internal fun toQuestion() {
        val intent = Intent(this, QuestionActivity::class.java)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun regToWx () {
        // 通过WXAPIFactory工厂, 获取IWXAPI的示例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true)
        // 将应用的appId注册到微信
        if (api != null)
            // Registers the app ID with WeChat so that later sendReq calls are accepted.
            api!!.registerApp(APP_ID)
    }

    fun telLogin(view: View) {
        ARouter.getInstance().build("/loginModule/loginMain").navigation()
    }

    fun wxLogin(view: View) {
        if (isWxAppInstalledAndSupported(this)) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // api was created in initView through regToWx, and the snsapi_userinfo scope asks
            // WeChat for the user's profile.
            api!!.sendReq(req)
        } else {
            toast("请先安装微信客户端")
        }
    }

    /**
     * First asks the SDK's isWXAppInstalled (stored in isSupported despite its name). Only if that
     * is false does it scan the installed packages for com.tencent.mm; the result is true if
     * either check finds WeChat.
     */
    fun isWxAppInstalledAndSupported(context: Context): Boolean {

        var isInstalled = false
        var isSupported = false
        val api = WXAPIFactory.createWXAPI(context, APP_ID)

        // 判断微信是否已安装
        isSupported = api.isWXAppInstalled

        if (!isSupported) { // 在已安装应用列表中查找微信包名
            val packageManager = context.packageManager
            val packageInfo = packageManager.getInstalledPackages(0)
            if (packageInfo != null) {
                for (i in packageInfo.indices) {
                    val pn = packageInfo[i].packageName
                    if (pn == "com.tencent.mm") {
                        isInstalled = true
                        break
                    }
                }
            }
        } else {
            isInstalled = true
        }
        return isInstalled
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getWxInfo(info: WXUserInfo) {
        this.wxInfo = info
        mViewModel.wxLogin(
            openid = info.openid,
            nick_name = info.nickname,
            avatar = info.headimgurl,
            province = info.province,
            city = info.city,
            sex = info.sex
        )
    }
}
