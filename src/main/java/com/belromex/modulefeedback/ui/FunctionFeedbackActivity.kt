/*
 * Drives the feedback form, where the user picks one feedback type from a three-column grid,
 * writes a description, may add a phone number and up to three pictures, and then submits. Types
 * are requested through the view model on start and arrive in an observer that fills the type
 * adapter. Pictures come back from PictureSelector through onActivityResult under request code
 * 188. They are kept both in the picture adapter and in selectPicList. submitFeedback checks the
 * inputs and hands them to the view model, whose result observer closes the screen.
 */
package com.belromex.modulefeedback.ui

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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.view.afterTextChange
import com.belromex.common.image.GlideEngine
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.modulefeedback.R
import com.belromex.modulefeedback.adapter.FilterAdapter
import com.belromex.modulefeedback.databinding.ActivityBFunctionFeedbackBinding
import com.belromex.modulefeedback.vm.FunctionFeedbackVM
import com.belromex.res.adapter.GridImageAdapter

class FunctionFeedbackActivity :
    BaseActivity<FunctionFeedbackVM, ActivityBFunctionFeedbackBinding>() {

    /**
     * Its checked item is the type sent on submit; null means none has been chosen yet.
     */
    lateinit var feedbackTypeAdapter: FilterAdapter //功能问题反馈列表

    private lateinit var feedbackPicAdapter: GridImageAdapter //反馈图片列表

    /**
     * Pictures from the last gallery pick; stays null until a pick returns RESULT_OK, and is what
     * submitFeedback passes on.
     */
    private var selectPicList: MutableList<LocalMedia>? = null

    override fun layoutId(): Int {
        return R.layout.activity_b_function_feedback
    }

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimary)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            keyboardEnable(true)
            init()
        }

        findViewById<Toolbar>(com.belromex.modulefeedback.R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        // Both adapters are built before the type request below starts, since the type observer
        // writes into the lateinit feedbackTypeAdapter.
        initFeedbackPicList()
        initFeedbackTypeList()

        mViewModel.getFeedbackTypeList() //获取反馈类型列表

        // Shows the current length against 500, e.g. 42 characters gives "42/500"; this code only
        // displays the count.
        findViewById<EditText>(com.belromex.modulefeedback.R.id.abff_ed_feedback_content).afterTextChange {
            findViewById<TextView>(com.belromex.modulefeedback.R.id.abff_txt_feedback_content_count).text =
                "${it.length}/500"
        }

    }

    /**
     * //功能问题反馈列表
     */
    private fun initFeedbackTypeList() {
        var layoutManager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(com.belromex.modulefeedback.R.id.abff_rv_feedback_type_list).layoutManager =
            layoutManager

        feedbackTypeAdapter =
            FilterAdapter(com.belromex.modulefeedback.R.layout.item_filter_view, mutableListOf())

        feedbackTypeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
                // Marks the tapped type as checked, then redraws all items, since a change of
                // choice affects more than the tapped cell.
                feedbackTypeAdapter.setCheckItem(position)

                feedbackTypeAdapter.notifyDataSetChanged()
            }
        })

        findViewById<RecyclerView>(com.belromex.modulefeedback.R.id.abff_rv_feedback_type_list).addItemDecoration(
            GridSpacingItemDecoration(3, dp2px(7), false)
        )

        findViewById<RecyclerView>(com.belromex.modulefeedback.R.id.abff_rv_feedback_type_list).adapter =
            feedbackTypeAdapter
    }


    /**
     * 初始化反馈图片
     */
    private fun initFeedbackPicList() {

        val manager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(com.belromex.modulefeedback.R.id.abff_rv_feedback_pic_list).layoutManager =
            manager

        findViewById<RecyclerView>(com.belromex.modulefeedback.R.id.abff_rv_feedback_pic_list).addItemDecoration(
            GridSpacingItemDecoration(3, 0, false)
        )
        // onAddPicClickListener is a property set at construction, so it already exists when
        // initView builds this adapter.
        feedbackPicAdapter = GridImageAdapter(onAddPicClickListener)
        // Three matches maxSelectNum in the gallery call, so the grid and the picker agree on the
        // limit.
        feedbackPicAdapter.setSelectMax(3)
        findViewById<RecyclerView>(com.belromex.modulefeedback.R.id.abff_rv_feedback_pic_list).adapter =
            feedbackPicAdapter

        feedbackPicAdapter.setOnItemClickListener(object :
            com.luck.picture.lib.listener.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // Tapping a picture opens a full-screen preview of the whole current list,
                // starting at the tapped position.
                PictureSelector.create(this@FunctionFeedbackActivity)
                    .themeStyle(R.style.picture_default_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置竖屏显示
                    .openExternalPreview(position, feedbackPicAdapter.data)
            }
        })
    }


    private val onAddPicClickListener = object : GridImageAdapter.OnAddPicClickListener {
        override fun onAddPicClick() {
            // Passing the adapter's current data pre-selects the pictures already chosen, so the
            // result is the complete new selection rather than additions; request code 188 ties
            // the result to onActivityResult.
            PictureSelector.create(this@FunctionFeedbackActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine()) //参数很多，根据需要添加
                .selectionMode(2) // 多选
                .isCamera(true)
                .isPageStrategy(true, 20, true)
                .maxSelectNum(3)
                .selectionData(feedbackPicAdapter.data)//设置已选数据（相册有使用）
                .rotateEnabled(true) //裁剪是否可旋转图片
                .scaleEnabled(true)
                .forResult(188)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 -> { // 图片选择回调
                    // The returned list replaces the adapter's content outright, which keeps
                    // earlier pictures because the picker was seeded with them.
                    selectPicList = (PictureSelector.obtainMultipleResult(data))
                    feedbackPicAdapter.setList(selectPicList!!)

                    feedbackPicAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.feedbackTypeInfoListLiveData.observe(this, Observer {

            // The lambda receives the unwrapped type list, which replaces the adapter's items.
            parseState(it, { feedbackTypeList ->

                feedbackTypeAdapter.setList(feedbackTypeList)
            })
        })

        // Any value posted here shows the success toast and closes the screen.
        mViewModel.feedbackResultLiveData.observe(this, Observer {
            //上传成功
            ToastUtils.s(this@FunctionFeedbackActivity, "上传成功")
            finish()
        })
    }


    /**
     * 提交反馈
     */
    fun submitFeedback(view: View) {

        // Only the type and a non-empty description are required; phone number and pictures go
        // through unchecked, and selectPicList may still be null.
        if (feedbackTypeAdapter.getCheckItem() == null) {
            ToastUtils.s(this@FunctionFeedbackActivity, "请选择问题类型")
            return
        }


        if (findViewById<EditText>(com.belromex.modulefeedback.R.id.abff_ed_feedback_content).text.isEmpty()) {
            ToastUtils.s(this@FunctionFeedbackActivity, "请输入问题描述")
            return
        }


        // The !! on getCheckItem holds because the null check above returns early.
        mViewModel.submitFeedback(
            feedbackTypeAdapter.getCheckItem()!!.typeId,
            findViewById<EditText>(com.belromex.modulefeedback.R.id.abff_ed_feedback_content).text.toString(),
            findViewById<EditText>(com.belromex.modulefeedback.R.id.abff_ed_phone_num).text.toString(),
            selectPicList
        )

    }
}
