/*
 * Collects an authentication application: the user picks one of four types from a drop-down popup,
 * fills in the fields that type shows, and picks images for up to four slots. Each picked image is
 * previewed in its slot and uploaded through the view model, and the id that comes back on
 * imgLiveData is stored for that slot. The commit button checks the fields and ids the chosen type
 * requires, then calls one of two apply methods. The outcome arrives on applyLiveData, and on
 * success the app routes to the buyer main screen and closes this one. textViewList must hold the
 * four type labels before setSel runs, and setSel keeps curType and the visible fields in step.
 */
package com.belromex.login.ui.newbuy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.state.ResultState
import com.belromex.common.image.GlideEngine
import com.belromex.login.R
import com.belromex.login.adapter.AuthTypeAdapter
import com.belromex.login.vm.LoginVM
import com.belromex.res.ui.AuthExampleDialogFragment
import com.belromex.res.utils.setRoundImageUrl
import com.belromex.res.utils.toast

class AuthMsActivity : BaseVmActivity<LoginVM>() {
    /**
     * Holds the last result list from the picker; only its first entry is used.
     */
    private var selectPicList: MutableList<LocalMedia>? = null
    /**
     * Slot 0 to 3 of the image view tapped last; onActivityResult uses it to pick the preview view
     * and to queue the upload's slot.
     */
    private var curPos: Int = 0
    /**
     * FIFO queue of slots with an upload in flight: one entry is added per submitted image and one
     * is removed per id received.
     */
    private val pendingSlots = mutableListOf<Int>()

    /**
     * Uploaded image ids for slots 0 to 3 in turn, so slot 0 goes to imgId1; 0 means nothing is
     * uploaded for that slot yet.
     */
    private var imgId1 = 0
    private var imgId2 = 0
    private var imgId3 = 0
    private var imgId4 = 0
    /**
     * Index of the selected type, 0 to 3, in the order of the labels in initTypeView; the commit
     * handler branches on it.
     */
    private var curType = 0

    private var ptName = ""//平台名称
    private var wdName = ""//网店名称
    private var remake = ""//备注


    override fun layoutId(): Int = R.layout.activity_buy_auth_ms
    /**
     * Content of the type popup, inflated once in initTypeView and reused by every new
     * PopupWindow.
     */
    var typeView: View? = null
    var typePopWindow: PopupWindow? = null
    /**
     * True while the type popup is shown; the row click toggles on it.
     */
    var isShow = false
    /**
     * Set once layout is done (see initView) and stays 0 until then.
     */
    var popupWindowHeight = 0
    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // Height is read in post so the layout has been measured; the popup then fills the content
        // area less 50dp converted to pixels.
        findViewById<ConstraintLayout>(R.id.cl_content).post {
            popupWindowHeight = findViewById<ConstraintLayout>(R.id.cl_content).height - dp2px(this, 50)
        }
        initTypeView()
        // Order must match the type list in initTypeView, since setSel indexes this list by
        // adapter position.
        textViewList.add(findViewById(R.id.tv_ds))
        textViewList.add(findViewById(R.id.tv_zb))
        textViewList.add(findViewById(R.id.tv_ms))
        textViewList.add(findViewById(R.id.tv_ws))
        // The first type starts selected, matching curType's initial 0.
        findViewById<TextView>(R.id.tv_ds).isSelected = true
        findViewById<RelativeLayout>(R.id.rl_type).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isShow) {
                    typePopWindow?.dismiss()
                    findViewById<ImageView>(R.id.iv_arrow).isSelected = false
                    isShow = false
                } else {
                    isShow = true
                    findViewById<ImageView>(R.id.iv_arrow).isSelected = true
                    // A new window is built on each open, full width (-1 is MATCH_PARENT) and
                    // popupWindowHeight tall.
                    typePopWindow = PopupWindow(typeView, -1, popupWindowHeight)
                    typePopWindow?.contentView = typeView
                    // Dismissals from outside this handler, such as place_view or an item click,
                    // also reset the flag, so the next tap opens the popup again.
                    typePopWindow?.setOnDismissListener {
                        isShow = false
                    }
                    typePopWindow?.showAsDropDown(findViewById(R.id.rl_type))
                }
            }

        })


        // Each image view records its slot before opening the picker; the slot decides both the
        // preview target and which id field receives the upload.
        findViewById<ImageView>(R.id.iv_top).setOnClickListener {
            curPos = 0
            selImg()
        }
        findViewById<ImageView>(R.id.iv_bottom).setOnClickListener {
            curPos = 1

            selImg()
        }
        findViewById<ImageView>(R.id.iv_top1).setOnClickListener {
            curPos = 2

            selImg()
        }
        findViewById<ImageView>(R.id.iv_bottom1).setOnClickListener {
            curPos = 3

            selImg()
        }
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            // Types 0 and 1 need the platform name, the shop or account name, and slots 2 and 3;
            // types 2 and 3 need all four slots. Checks run in order and stop at the first failure
            // with a toast.
            when (curType) {
                0, 1 -> {
                    ptName = findViewById<EditText>(R.id.et_pt).text.toString().trim()
                    wdName = findViewById<EditText>(R.id.et_wd).text.toString().trim()
                    remake = findViewById<EditText>(R.id.et_remark).text.toString().trim()

                    if (ptName.isEmpty()) {
                        toast("请输入平台名称")
                        return@setOnClickListener
                    }
                    // The message matches the label setSel put on tv_account for the current type.
                    if (wdName.isNullOrEmpty()) {
                        if (curType == 0) {
                            toast("请输入网店名称")
                        } else {
                            toast("请输入账号名称")
                        }
                        return@setOnClickListener
                    }
                    // imgId3 and imgId4 come from the iv_top1 and iv_bottom1 slots, and both use
                    // the same prompt.
                    if (imgId3 == 0) {
                        toast("请上传档口拿货单")
                        return@setOnClickListener
                    }
                    if (imgId4 == 0) {
                        toast("请上传档口拿货单")
                        return@setOnClickListener
                    }
                    // The result is delivered on applyLiveData and handled in createObserver.
                    mViewModel.emerceApply(ptName, wdName, imgId3, imgId4, remake)
                }
                2, 3 -> {
                    // The name rows are hidden for these types, so only the remark is read.
                    remake = findViewById<EditText>(R.id.et_remark).text.toString().trim()
                    if (imgId1 == 0) {
                        toast("请上传身份证正面")
                        return@setOnClickListener
                    }
                    if (imgId2 == 0) {
                        toast("请上传身份证背面")
                        return@setOnClickListener
                    }
                    if (imgId3 == 0) {
                        toast("请上传档口拿货单")
                        return@setOnClickListener
                    }
                    if (imgId4 == 0) {
                        toast("请上传档口拿货单")
                        return@setOnClickListener
                    }
                    mViewModel.buyerApply(imgId1,imgId2,imgId3,imgId4,remake)
                }
            }
        }


    }

    /**
     * Shows the example dialog with argument 2 under the tag exampleDialog3; the view argument is
     * not used.
     */
    fun example1(view: View) {
        val exampleDialog = AuthExampleDialogFragment.newInstance(2)
        exampleDialog.show(supportFragmentManager, "exampleDialog3")
    }

    /**
     * Same as example1 but with argument 4, under the same tag.
     */
    fun example2(view: View) {
        val exampleDialog = AuthExampleDialogFragment.newInstance(4)
        exampleDialog.show(supportFragmentManager, "exampleDialog3")
    }

    /**
     * Opens the gallery for a single image, with a camera option and 20 items per page; the pick
     * returns through onActivityResult with request code 188.
     */
    fun selImg() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())// 仅图片
            .imageEngine(GlideEngine.createGlideEngine()).isCamera(true)
            .isPageStrategy(
                true,
                20,
                true
            )//开启分页，每页20条
            .selectionMode(PictureConfig.SINGLE)// 单选
            .rotateEnabled(true)
            .scaleEnabled(true)
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the slot's id and preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only picker results are handled; other request codes fall through.
                PictureConfig.CHOOSE_REQUEST -> {
                    selectPicList = PictureSelector.obtainMultipleResult(data)
                    selectPicList?.let {
                        if (it.size > 0) {
                            // The slot is queued before the upload starts, so the id observer can
                            // match it even if curPos changes while the upload runs.
                            pendingSlots.add(curPos)
                            mViewModel.submitImg(it[0])
                            // The preview shows the local file at once, before the upload returns
                            // an id.
                            when (curPos) {
                                0 -> {
                                    setRoundImageUrl(
                                        findViewById<ImageView>(R.id.iv_top),
                                        it[0].path,
                                        1
                                    )
                                }
                                1 -> {
                                    setRoundImageUrl(
                                        findViewById<ImageView>(R.id.iv_bottom),
                                        it[0].path,
                                        1
                                    )
                                }
                                2 -> {
                                    setRoundImageUrl(
                                        findViewById<ImageView>(R.id.iv_top1),
                                        it[0].path,
                                        1
                                    )
                                }
                                3 -> {
                                    setRoundImageUrl(
                                        findViewById<ImageView>(R.id.iv_bottom1),
                                        it[0].path,
                                        1
                                    )
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * The four type label views, filled in initView in the same order as the popup list.
     */
    var textViewList = mutableListOf<TextView>()

    /**
     * Selects type pos: highlights its label, stores it in curType, and shows either the platform
     * and name rows (0 and 1) or the cl_sfz block (2 and 3). pos must be 0 to 3, since the loop
     * touches all four labels. Entered text and uploaded ids are kept when the type changes.
     */
    fun setSel(pos: Int) {
        LogUtils.i(pos)
        for (i in 0..3) {
            textViewList[i].isSelected = pos == i
        }
        curType = pos
        when (pos) {
            0 -> {
                findViewById<LinearLayout>(R.id.ll_pt).visible()
                findViewById<LinearLayout>(R.id.ll_wd).visible()
                findViewById<ConstraintLayout>(R.id.cl_sfz).gone()
                findViewById<TextView>(R.id.tv_account).text = "网店名称"
            }
            1 -> {
                findViewById<LinearLayout>(R.id.ll_pt).visible()
                findViewById<LinearLayout>(R.id.ll_wd).visible()
                findViewById<ConstraintLayout>(R.id.cl_sfz).gone()
                findViewById<TextView>(R.id.tv_account).text = "账号名称"
            }
            2 -> {
                findViewById<LinearLayout>(R.id.ll_pt).gone()
                findViewById<LinearLayout>(R.id.ll_wd).gone()
                findViewById<ConstraintLayout>(R.id.cl_sfz).visible()
            }
            3 -> {
                findViewById<LinearLayout>(R.id.ll_pt).gone()
                findViewById<LinearLayout>(R.id.ll_wd).gone()
                findViewById<ConstraintLayout>(R.id.cl_sfz).visible()
            }
        }

    }

    /**
     * Builds the popup content once: a list of the four type labels plus a place_view. Tapping
     * place_view closes the popup; tapping an item selects that type through setSel and closes it.
     * Both paths reset the arrow.
     */
    private fun initTypeView() {
        val list = mutableListOf<String>()
        list.add("电商")
        list.add("主播")
        list.add("买手")
        list.add("微商")
        typeView =
            LayoutInflater.from(this).inflate(R.layout.layout_auth_type, null, false)
        typeView?.findViewById<View>(R.id.place_view)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                typePopWindow?.dismiss()
                isShow = false
                findViewById<ImageView>(R.id.iv_arrow).isSelected = false
            }
        })
        val authTypeAdapter = AuthTypeAdapter(list)
        authTypeAdapter.setOnItemClickListener { adapter, view, position ->
            run {
                setSel(position)
                typePopWindow?.dismiss()
                isShow = false
                findViewById<ImageView>(R.id.iv_arrow).isSelected = false
            }
        }
        typeView?.findViewById<RecyclerView>(R.id.rv_type)?.adapter = authTypeAdapter
    }

    /**
     * Registers both observers against this activity's lifecycle.
     */
    override fun createObserver() {
        mViewModel.imgLiveData.observe(this, Observer<Int> {
            LogUtils.i("${it}上传图片id")
            // The uploaded id is stored in the slot recorded when the upload was requested, taken
            // in request order. An id of 0 means the slot has nothing uploaded, and
            // submit checks for exactly that.
            val slot = if (pendingSlots.isEmpty()) curPos else pendingSlots.removeAt(0)
            when (slot) {
                0 -> {
                    imgId1 = it
                }
                1 -> {
                    imgId2 = it
                }
                2 -> {
                    imgId3 = it
                }
                3 -> {
                    imgId4 = it
                }
            }
        })
        mViewModel.applyLiveData.observe(this, Observer<ResultState<*>> {
            // On success, shows a toast and leaves for the main screen; on failure, shows the
            // error message from the state.
            parseState(it, {
                toast("提交成功,请等待审核")
                showMain()
            }, { e ->
                run {
                    ToastUtils.s(this, e.errorMsg)
                }
            })
        })
    }
    /**
     * Routes to /bMain/buyerMain and finishes, so Back does not return to the submitted form.
     */
    fun showMain() {
        ARouter.getInstance().build("/bMain/buyerMain").navigation()
        finish()
    }
}
