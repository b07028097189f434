/*
 * Plays a splash video, then moves on to login, or to the chooser in the complete app. start
 * passes the video path and an IM-login flag as extras, and initView reads them together with the
 * stored user type. skipStep runs either when playback finishes or when the skip text is tapped.
 * Outside the complete app it opens the login route, and once that screen arrives it may also open
 * the main screen that fits this app before finishing. The lifecycle overrides pause, resume and
 * release the player in step with the activity.
 */
package com.belromex.splash.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isCompleteApp
import com.belromex.base.ext.util.isLogisticsApp
import com.belromex.base.ext.util.isSupplierCommonApp
import com.belromex.base.ext.view.clickNoRepeat
import com.belromex.common.utils.MmkvHelper
import com.belromex.splash.R
import kotlinx.android.synthetic.main.activity_splash_video.*
import timber.log.Timber

class SplashVideoActivity : BaseVmActivity<BaseViewModel>() {

    /**
     * Copied from the "isImLoginSuccess" extra; only the value 1 makes onArrival open a main
     * screen.
     */
    private var isImLoginSuccess = 0
    /**
     * Read from MMKV at start; the value "1" counts only when the build is the buyer app.
     */
    private var userType: String? = null

    override fun layoutId() = R.layout.activity_splash_video

    override fun initView(savedInstanceState: Bundle?) {
        userType = MmkvHelper.getInstance().getObject("userType", String::class.java)
        ImmersionBar.with(this)
            .init()
        // A missing extra becomes an empty path, and that empty path is still passed to the
        // player.
        val videoPath = intent.getStringExtra("videoPath") ?: ""
        isImLoginSuccess = intent.getIntExtra("isImLoginSuccess", 0)
        splash_player.setUp(videoPath, true, "")
        splash_player.startPlayLogic()
        // Of these callbacks only onAutoComplete does any work; the rest are empty bodies the
        // interface requires.
        splash_player.setVideoAllCallBack(object : VideoAllCallBack {

            /**
             * 空实现
             */
            override fun onClickStartThumb(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onClickBlank(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onClickStop(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onClickSeekbar(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onClickResume(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
            }

            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
            }

            override fun onClickStartError(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onQuitSmallWidget(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onPrepared(url: String?, vararg objects: Any?) {
            }

            // When the video finishes playing, control goes on exactly as if skip had been tapped.
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                Timber.d("onAutoComplete")
                skipStep()
            }

            /**
             * 空实现
             */
            override fun onStartPrepared(url: String?, vararg objects: Any?) {
            }

            /**
             * 空实现
             */
            override fun onPlayError(url: String?, vararg objects: Any?) {
            }

        })

        // The click is debounced to one per 1000 ms, and the view is also made unclickable, so the
        // button cannot start skipStep twice.
        splash_txt_skip.clickNoRepeat(1000) {
            splash_txt_skip.isClickable = false
            skipStep()
        }
    }

    /**
     * The complete app opens ChooseLoginTypeActivity and keeps this activity running; other builds
     * route to login and finish only when that route arrives.
     */
    private fun skipStep() {
        if(isCompleteApp()){
            startActivity(Intent(this@SplashVideoActivity, ChooseLoginTypeActivity::class.java))
        }else{
            ARouter.getInstance().build("/loginModule/loginMain")
                .navigation(this, object : NavigationCallback {
                    override fun onFound(postcard: Postcard?) {
                    }

                    override fun onLost(postcard: Postcard?) {
                    }

                    // The main screen is opened only after login has arrived, so it starts above
                    // the login screen.
                    override fun onArrival(postcard: Postcard?) {
                        // For example, isImLoginSuccess 0 with userType "1" in the buyer app
                        // passes this test and falls through to "/bMain/buyerMain".
                        if (isImLoginSuccess == 1 || (userType == "1" && isBuyerApp())) {

                            ARouter.getInstance().build(
                                when {
                                    isSupplierCommonApp() -> "/sMain/supplierMain"
                                    isLogisticsApp() -> "/lMain/logisticsMain"
                                    else -> "/bMain/buyerMain"
                                }
                            ).navigation()

                        }
                        // Runs whether or not a main screen was opened, removing the splash from
                        // the back stack.
                        finish()
                    }

                    override fun onInterrupt(postcard: Postcard?) {
                    }
                })
        }

    }

    override fun onPause() {
        super.onPause()
        splash_player.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        splash_player.onVideoResume()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, while the view still exists.
        splash_player.release()
        super.onDestroy()
    }

    override fun createObserver() {
    }

    /**
     * Leaving with back finishes without calling skipStep, so no login or main screen is opened.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {
        /**
         * Puts in both extras that initView reads; the flag should be 1 when the IM login has
         * already succeeded.
         */
        @JvmStatic
        fun start(context: Context, videoPath: String, isImLoginSuccess: Int) {
            val intent = Intent(context, SplashVideoActivity::class.java)
                .putExtra("videoPath", videoPath)
                .putExtra("isImLoginSuccess", isImLoginSuccess)
            context.startActivity(intent)
        }
    }
}
