/*
 * A confirmation screen that counts down and closes itself after five seconds. A Handler posts a
 * Runnable every 1000 ms. Each run lowers count and updates tv_time, then either finishes the
 * activity at zero or reposts itself. onDestroy removes any pending post, so no tick runs after
 * the activity is destroyed, for example after a back press.
 */
package com.belromex.jiangdou.ui

import android.os.Bundle
import android.os.Handler

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.jiangdou.R
import com.belromex.jiangdou.vm.JiangdouVM
import kotlinx.android.synthetic.main.activity_jiangdou_success.*

class JiangdouSuccessActivity : BaseVmActivity<JiangdouVM>() {
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    // From 5 the ticks show 4, 3, 2, 1 and 0, one per second, and finish on the fifth tick, about
    // five seconds after start.
    private var count =5

    /**
     * 获取布局id
     */
    override fun layoutId(): Int =R.layout.activity_jiangdou_success

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark) //设置状态栏颜色
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()
        toolbar.setNavigationOnClickListener { onBackPressed()}
        // The no-argument Handler binds to the calling thread's Looper, which here is the UI
        // thread running initView, so tv_time is updated on the UI thread.
        handler = Handler()
        runnable = object : Runnable {
            override fun run() {
                count--
                tv_time.text = "${count}秒后自动返回"
                if (count == 0) {
                    // Clears any queued copy of this runnable before closing.
                    handler!!.removeCallbacks(runnable!!)
                    finish()
                } else {
                    handler!!.postDelayed(this, 1000)
                }
            }
        }
        handler!!.postDelayed(runnable!!, 1000)


    }

    /**
     * 创建liveData观察者
     */
    override fun createObserver() {
    }

    override fun onDestroy() {
        // Drops the pending tick if the screen closes before the countdown ends.
        runnable?.let { handler?.removeCallbacks(it) }
        super.onDestroy()
    }
}
