/*
 * Collects a written reason and up to three pictures, then submits them for the application whose
 * applyId came in the launching intent. initView styles the status bar, wires the back arrow,
 * reads applyId and builds the picture grid. The grid's add button opens the gallery picker, and
 * its result in onActivityResult replaces selectPicList and the grid contents. The commit button
 * sends applyId, the typed text and selectPicList through refuseApply, and any emission of
 * refuseLiveData shows a toast and closes the screen.
 */
package com.belromex.neworder.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.apkfuns.logutils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.common.image.GlideEngine
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.neworder.R
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.adapter.SaleGridImageAdapter

class SaleRefuseActivity : BaseVmActivity<NewOrderVM>() {
    /**
     * Holds the pictures to upload. It starts empty in initView and is replaced as a whole by each
     * picker result, never edited item by item.
     */
    private var selectPicList: List<LocalMedia>? = null
    private var applyId: Int = 0
    var content: String = ""
    override fun layoutId(): Int {
        return R.layout.activity_sale_refuse
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).run {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        }
        )
        selectPicList = ArrayList()
        intent
        // Defaults to 0 when the extra is absent, so a missing id is sent as "0".
        applyId=getIntent().getIntExtra("applyId",0)
        LogUtils.i(applyId)
        initFeedbackPicList()
        val button = findViewById<TextView>(R.id.tv_commit)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val et = findViewById<EditText>(R.id.et_reason)
                val content =
                    et.getText().toString()
                // The text is read at click time and is not checked, so an empty reason is passed
                // on as is.
                mViewModel.refuseApply(applyId.toString(),content,selectPicList)
            }
        })
    }


    /**
     * Assigned in initFeedbackPicList during initView. The add-picture callback and
     * onActivityResult both read it, so they rely on initView having run first.
     */
    private lateinit var feedbackPicAdapter: SaleGridImageAdapter

    private fun initFeedbackPicList() {
        val manager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_img).setLayoutManager(manager)
        findViewById<RecyclerView>(R.id.rv_img).addItemDecoration(GridSpacingItemDecoration(3, 0, false))
        feedbackPicAdapter = SaleGridImageAdapter(onAddPicClickListener)
        // Matches maxSelectNum(3) in the picker, so the grid and the gallery keep the same limit
        // of three.
        feedbackPicAdapter.setSelectMax(3)
        findViewById<RecyclerView>(R.id.rv_img).setAdapter(feedbackPicAdapter)
        // Pushes existing pictures into the grid only when the list is non-empty.
        if (selectPicList != null) {
            if (selectPicList!!.size > 0) {
                feedbackPicAdapter.setList(selectPicList as MutableList<LocalMedia>)
                feedbackPicAdapter.notifyDataSetChanged()
            }
        }
        feedbackPicAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping a thumbnail opens a full-screen preview that starts at that position and
                // covers the pictures currently in the grid.
                PictureSelector.create(this@SaleRefuseActivity)
                    .themeStyle(R.style.picture_default_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .openExternalPreview(position, feedbackPicAdapter.data)
            }
        })
    }

    /**
     * 添加图片按钮点击回调接口
     */
    private val onAddPicClickListener: SaleGridImageAdapter.OnAddPicClickListener = object : SaleGridImageAdapter.OnAddPicClickListener {
        override fun onAddPicClick() {
            PictureSelector.create(this@SaleRefuseActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .isPageStrategy(true, 20, true)
                .maxSelectNum(3)
                .selectionData(feedbackPicAdapter.data)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes leave the selection unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectPicList = PictureSelector.obtainMultipleResult(data)
            feedbackPicAdapter.setList(selectPicList!! as MutableList<LocalMedia>)
            feedbackPicAdapter.notifyDataSetChanged()
        }
    }

    override fun createObserver() {
        mViewModel.refuseLiveData.observe(this, Observer {
            // The observed value is not inspected, so any emission is treated as success.
            ToastUtils.s(this@SaleRefuseActivity,"提交成功")
            finish()


        })
    }
}
