/*
 * Lets the user pick share images from allImg, where each image's isSel flag is the selection and
 * selImg is re-read from the adapter's selList after every tap. The save button returns selImg as
 * the result only when it is non-empty, and its label shows the current count out of 6.
 */
package com.belromex.materialdetail.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.materialdetail.R
import com.belromex.materialdetail.adapter.SelectImgAdapter
import com.belromex.materialdetail.bean.ProductDetailInfo
import com.belromex.materialdetail.vm.ShareProductVm
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.activity_share_select_img.*

/**
 * 选择分享的图片（最多6张），结果以 "img" 返回给 ShareProductActivity
 */
class SelectImgActivity: BaseVmActivity<ShareProductVm>() {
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
        // Both extras are required: a missing list makes the cast to ArrayList fail.
        selImg = intent.getParcelableArrayListExtra<ProductDetailInfo.ProductImage>("selImg") as ArrayList<ProductDetailInfo.ProductImage>
        allImg = intent.getParcelableArrayListExtra<ProductDetailInfo.ProductImage>("allImg") as ArrayList<ProductDetailInfo.ProductImage>
        initList()
        tv_save.text = "保存修改("+selImg.size+"/6)"
        tv_save.setOnClickListener {
            // With nothing chosen the screen stays open, shows a toast and sets no result.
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

    private lateinit var selImg: ArrayList<ProductDetailInfo.ProductImage>
    private lateinit var allImg: ArrayList<ProductDetailInfo.ProductImage>
    private lateinit var myAdapter: SelectImgAdapter
    fun initList() {
        myAdapter = SelectImgAdapter(allImg)
        rv_img.adapter = myAdapter
        // Tapping a selected image always clears it. An unselected one is added only while fewer
        // than 6 are chosen; for example, with 6 chosen the tap just shows a toast and the label
        // stays at 6/6.
        myAdapter.setOnItemClickListener { adapter, _, position ->
            if (allImg[position].isSel) {
                allImg[position].isSel = false
            } else {
                // Refreshed before the size check because earlier taps changed the flags.
                selImg = myAdapter.selList
                if (selImg.size == 6) {
                    toast("不能选择更多了")
                } else {
                    allImg[position].isSel = true
                }
            }
            adapter.notifyDataSetChanged()
            selImg = myAdapter.selList
            tv_save.text = "保存修改("+selImg.size+"/6)"
        }
    }

    override fun createObserver() {
    }
}
