/*
 * Lets the user pick up to six images from the allImg list sent by the caller, starting from the
 * caller's selImg. It returns the chosen images as the "img" extra with RESULT_OK. The isSel flag
 * on each item is the source of truth: clicks toggle it, and after each change selImg is rebuilt
 * from the adapter's getSelList, which also updates the counter label.
 */
package com.belromex.bcircle.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.bcircle.R
import com.belromex.bcircle.adapter.SelectImgAdapter
import com.belromex.bcircle.bean.CircleInfo
import com.belromex.bcircle.vm.CircleMainVM
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.activity_share_select_img.*

class SelectImgActivity: BaseVmActivity<CircleMainVM>() {
    override fun layoutId(): Int {
        return R.layout.activity_share_select_img
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        toolbar.setNavigationOnClickListener { onBackPressed() }
        // Both extras must be present, because a null list fails the cast and throws before the
        // list is built.
        selImg = intent.getParcelableArrayListExtra<CircleInfo.Img>("selImg") as ArrayList<CircleInfo.Img>
        allImg = intent.getParcelableArrayListExtra<CircleInfo.Img>("allImg") as ArrayList<CircleInfo.Img>
        initList()
        tv_save.text = "保存修改("+selImg.size+"/6)"
        tv_save.setOnClickListener {
            // Saving with zero images is refused, so the caller always receives at least one.
            if (selImg.size>0) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("img", selImg)
                })
                finish()
            } else {
                toast("至少选择一张图片")
            }
        }
    }

    private lateinit var selImg: ArrayList<CircleInfo.Img>
    private lateinit var allImg: ArrayList<CircleInfo.Img>
    private lateinit var myAdapter: SelectImgAdapter
    fun initList() {
        myAdapter = SelectImgAdapter(allImg)
        rv_img.adapter = myAdapter
        myAdapter.setOnItemClickListener { adapter, _, position ->
            if (allImg[position].isSel) {
                allImg[position].isSel = false
            } else {
                // The count is refreshed before the limit check so it matches the current flags.
                // With six already selected, a seventh click only shows a toast and sets nothing.
                selImg = myAdapter.getSelList()
                if (selImg.size == 6) {
                    toast("不能选择更多了")
                } else {
                    allImg[position].isSel = true
                }
            }
            adapter.notifyDataSetChanged()
            selImg = myAdapter.getSelList()
            tv_save.text = "保存修改("+selImg.size+"/6)"
        }
    }

    override fun createObserver() {
    }
}
