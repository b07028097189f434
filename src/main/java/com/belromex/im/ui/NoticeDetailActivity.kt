/*
 * Shows a notice's title and text, taken from the "notice_title" and "notice_content" extras that
 * the notice list sends. It has no observers. Its toolbar navigation goes back.
 */
package com.belromex.im.ui

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.im.R
import kotlinx.android.synthetic.main.activity_notice_detail.*

class NoticeDetailActivity : BaseVmActivity<BaseViewModel>() {

    override fun layoutId(): Int {
        return R.layout.activity_notice_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        val intent = intent
        // Missing extras give null, which leaves the text views empty.
        intent?.let {
            and_notice_title.text = it.getStringExtra("notice_title")
            and_notice_content.text = it.getStringExtra("notice_content")
        }
        toolbar.setNavigationOnClickListener(View.OnClickListener {
            onBackPressed()
        })
    }

    override fun createObserver() {

    }
}
