/*
 * Shows the launch screen, checks for a login saved in MMKV, and sends the user on to a splash
 * video, a main page or a login page. initView starts the view model requests, and createObserver
 * registers the LiveData observers whose results drive all navigation. The observers share four
 * fields: the saved userType and userId, the fetched video data, and the IM login flag. Which
 * screen is reached depends on whether videoData has arrived by the time a profile or IM-login
 * result is handled.
 */
package com.belromex.splash.ui

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hideStatusBar
import com.luck.picture.lib.tools.SPUtils
import com.luck.picture.lib.tools.ToastUtils
import com.orhanobut.logger.Logger
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isLogisticsApp
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.ext.util.isSupplierCommonApp
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.common.utils.MmkvHelper
import com.belromex.splash.R
import com.belromex.splash.bean.PublishHelpBean
import com.belromex.splash.vm.SplashVM

import timber.log.Timber

/**
 * 启动页
 */
class SplashActivity : BaseVmActivity<SplashVM>() {

    /**
     * Both values are read from MMKV in initView; if either is null, the publish-help observer
     * sends the user to a login page instead of waiting for a profile.
     */
    private var userId: String? = null
    /**
     * This value is overwritten by the member-info result, which the onArrival check later
     * compares with "1".
     */
    private var userType: String? = null
    /**
     * This is set only when the publish-help request succeeds; while it is non-null, successful
     * profile or IM results start SplashVideoActivity with its video_url instead of routing to a
     * main page.
     */
    private var videoData: PublishHelpBean? = null
    /**
     * This stays -1 until the logistics profile or the IM login succeeds, then becomes 1; it is
     * passed to SplashVideoActivity and checked in onArrival.
     */
    private var isImLoginSuccess = -1
    override fun layoutId(): Int = R.layout.activity_splash

    override fun initView(savedInstanceState: Bundle?) {
        // When this launch only brought an existing task forward, the splash flow is not run
        // again.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        ImmersionBar.with(this).apply {
            hideStatusBar()
            init()
        }
        // This is called before the saved-login check, so it runs for logged-out users too, whose
        // redirect is handled in the publish-help observer.
        mViewModel.startSplashPageWait()

        userType = MmkvHelper.getInstance().getObject("userType", String::class.java)
        userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        Timber.d("userType:$userType,userId:$userId")
        // A profile is fetched only when both values are saved; the app-type checks run in order
        // (supplier, logistics, material, buyer), so the first match decides the request.
        if (userType != null && userId != null) {
            if (isSupplierApp(this)) {
                mViewModel.getStoreInfo()
            } else if (isLogisticsApp(this)) {
                mViewModel.getLogisticsInfo()
            } else if (isMaterialApp(this)) {
                // 材料商 使用store数据
                mViewModel.getStoreInfo()
            } else if (isBuyerApp(this)) {
                mViewModel.getUserInfo()
            }
        }
    }

    override fun createObserver() {
        // Both the success and the error branch redirect only when no login is saved; otherwise
        // navigation waits for a profile observer. The buyer app uses loginBuy, and every other
        // app uses loginMain.
        mViewModel.getPublishHelpLiveData.observe(this, Observer { resultState ->
            parseState(this, resultState, { result ->
                Timber.d("拿到了视频地址")
                videoData = result
                //存储视频皮肤类型
                SPUtils.getInstance().put("skin_id", result.skin_id)
                if (userType == null || userId == null) {
                    // 去登陆
                    if (isBuyerApp(this)) {
                        ARouter.getInstance().build("/loginModule/loginBuy").navigation()
                    } else {
                        //跳转到登录页面
                        ARouter.getInstance().build("/loginModule/loginMain").navigation()
                    }
                }
            }, { error ->
                Timber.d("没有拿到视频地址")
                if (userType == null || userId == null) {
                    // 去登陆
                    if (isBuyerApp(this)) {
                        ARouter.getInstance().build("/loginModule/loginBuy").navigation()
                    } else {
                        //跳转到登录页面
                        ARouter.getInstance().build("/loginModule/loginMain").navigation()
                    }
                }
            })
        })

        // This handles supplier and material apps: it stores the store info and starts the IM
        // login, whose outcome arrives later through imLogin's callbacks.
        mViewModel.storeInfoLiveData.observe(this, Observer { resultState ->
            parseState(this, resultState, { result ->
                Timber.d("之前登录的是：供货商 $result")
                MmkvHelper.getInstance().putObject("storeInfo", result)
                // This local hides the field and re-reads the id from MMKV, paired with the
                // usersig returned for the store.
                val userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
                imLogin(userId, result.usersig)
            }, { error ->
                if (isBuyerApp(this)) {
                    ARouter.getInstance().build("/loginModule/loginBuy").navigation()
                } else {
                    //跳转到登录页面
                    ARouter.getInstance().build("/loginModule/loginMain").navigation()
                }
                Timber.d("报错了,走这里${error.errorMsg}")
            })
        })

        // This handles the buyer app. It persists userInfo and userType; user_type 0 must complete
        // the IM login before leaving, while any other type goes straight to the video or the main
        // page and finishes.
        mViewModel.memberInfoLiveData.observe(this, Observer { resultState ->
            parseState(this, resultState, { result ->
                Timber.d("之前登录的是：找货商 $result")
                MmkvHelper.getInstance().putObject("userInfo", result)
                MmkvHelper.getInstance().putObject("userType", result.user_type.toString())
                Timber.d("userType= ${result.user_type}")
                userType = result.user_type.toString()
                if (userType == "0") {
                    imLogin(result.user_id.toString(), result.usersig)
                } else {
                    if (videoData != null) {
                        // No IM login happened on this path, so isImLoginSuccess is normally still
                        // -1 when passed.
                        SplashVideoActivity.start(this, videoData!!.video_url, isImLoginSuccess)
                    } else {
                        // The route is chosen as follows: supplier-common apps go to sMain, then
                        // logistics apps go to lMain, and everything else goes to bMain; for
                        // example, a buyer app with user_type 1 fails both checks and lands on
                        // /bMain/buyerMain.
                        ARouter.getInstance().build(
                            if (isSupplierCommonApp(this)) "/sMain/supplierMain"
                            else {
                                if (isLogisticsApp(this)) "/lMain/logisticsMain" else "/bMain/buyerMain"
                            }
                        )
                            .navigation()
                    }
                    finish()
                }
            }, { error ->
                Timber.d("报错了,走这里1${error.errorMsg}")
                if (isBuyerApp(this)) {
                    ARouter.getInstance().build("/loginModule/loginBuy").navigation()
                } else {
                    //跳转到登录页面
                    ARouter.getInstance().build("/loginModule/loginMain").navigation()
                }
            })
        })

        // The logistics app needs no IM login here, so the flag is set to 1 directly before
        // leaving.
        mViewModel.logisticsInfoLiveData.observe(this, Observer { resultState ->
            parseState(this, resultState, { result ->
                Timber.d("之前登录的是：物流端 $result")
                MmkvHelper.getInstance().putObject("userInfo", result)
                Timber.d("userType: ${MmkvHelper.getInstance().getObject("userType", String::class.java)}")

                isImLoginSuccess = 1
                if (videoData != null) {
                    SplashVideoActivity.start(this, videoData!!.video_url, isImLoginSuccess)
                    finish()
                } else {
                    ARouter.getInstance().build(
                        if (isSupplierCommonApp(this)) "/sMain/supplierMain"
                        else {
                            if (isLogisticsApp(this)) "/lMain/logisticsMain" else "/bMain/buyerMain"
                        }
                    )
                        .navigation()
                    finish()
                }
            }, { error ->
                if (isBuyerApp(this)) {
                    ARouter.getInstance().build("/loginModule/loginBuy").navigation()
                } else {
                    //跳转到登录页面
                    ARouter.getInstance().build("/loginModule/loginMain").navigation()
                }
            })
        })

        // This observer receives the result posted by notifyImLoginSuccess after TUIKit reports
        // success, and only the success case is handled.
        mViewModel.notifyImLoginResultLiveData.observe(this, Observer { resultState ->
            parseState(this, resultState, { result ->
                isImLoginSuccess = 1
                if (videoData != null) {
                    SplashVideoActivity.start(this, videoData!!.video_url, isImLoginSuccess)
                    finish()
                } else {
                    // When there is no video, the complete app opens ChooseLoginTypeActivity
                    // without finishing; other apps open loginMain first, and onArrival then
                    // pushes the main page on top, leaving login beneath it in the back stack.
                    if (isCompleteApp(this)) {
                        startActivity(Intent(this, ChooseLoginTypeActivity::class.java))
                    } else {
                        ARouter.getInstance().build("/loginModule/loginMain")
                            .navigation(this, object : NavigationCallback {
                                override fun onLost(postcard: Postcard?) {
                                }

                                override fun onFound(postcard: Postcard?) {
                                }

                                override fun onInterrupt(postcard: Postcard?) {
                                }

                                override fun onArrival(postcard: Postcard?) {
                                    //主页面
                                    if (isImLoginSuccess == 1 || (userType == "1" && isBuyerApp(this@SplashActivity))) {
                                        ARouter.getInstance().build(
                                            if (isSupplierCommonApp(this@SplashActivity)) "/sMain/supplierMain"
                                            else {
                                                if (isLogisticsApp(this@SplashActivity)) "/lMain/logisticsMain" else "/bMain/buyerMain"
                                            }
                                        ).navigation()
                                    }
                                    // This activity finishes only when the login route actually
                                    // arrives; onLost and onInterrupt leave it open.
                                    finish()
                                }
                            })
                    }
                }
            })
        })
    }

    /**
     * Success is not navigated here; it is forwarded to the view model, so the next step runs in
     * the notifyImLoginResultLiveData observer on the main thread.
     */
    private fun imLogin(userId: String, userSig: String) {
        TUIKit.login(userId, userSig, object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                mViewModel.notifyImLoginSuccess()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                Logger.e("errMsg: $errMsg, errCode:$errCode")
                // On failure a toast is shown and the login page is opened.
                ToastUtils.s(this@SplashActivity, "IM登录失败请重新登录")
                if (isBuyerApp(this@SplashActivity)) {
                    ARouter.getInstance().build("/loginModule/loginBuy").navigation()
                } else {
                    //跳转到登录页面
                    ARouter.getInstance().build("/loginModule/loginMain").navigation()
                }
            }
        })
    }

    /**
     * Only the superclass runs, so returning to this screen does not restart the requests issued
     * in initView.
     */
    override fun onResume() {
        super.onResume()
    }
}
