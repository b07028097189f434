/*
 * Report screen where the user types a reason and taps submit: an empty reason shows a prompt and
 * keeps the screen open, while any other text shows a success message and closes it.
 */
package com.belromex.im.ui

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.im.R
import com.belromex.im.vm.IMMainVM
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.activity_report.*

/**
 * 举报页面
 */
class ReportActivity : BaseVmActivity<IMMainVM>() {
    override fun layoutId(): Int {
        return R.layout.activity_report
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark)?.statusBarDarkFont(true)
            ?.fitsSystemWindows(true)?.init()
        toolbar.setNavigationOnClickListener { onBackPressed() }

        tv_submit.setOnClickListener {
            // isNullOrEmpty rejects only null or zero-length text, so a reason made only of spaces
            // passes.
            if (et_reason.text.isNullOrEmpty()) {
                toast("请输入举报的理由")
            } else {
                toast("提交成功")
                finish()
            }
        }
    }

    override fun createObserver() {

    }
}
