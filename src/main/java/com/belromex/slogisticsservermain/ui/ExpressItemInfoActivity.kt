/*
 * Edits one express item's details (category, count, estimated weight or volume, remark and up to
 * three photos) and hands them back to the caller as an activity result. initView builds the
 * category grid, stepper, tabs and photo grid, and prefills them when the launching intent carries
 * an "expressItemTypeInfo" bean and an "expressItemTypePic" list. Weight and volume share one
 * input field, and selPos decides whether the stepper, tab switch and text watcher read and write
 * leftNum (weight) or rightNum (volume). saveItemType builds a new bean. With photos it asks the
 * view model to upload them and createObserver finishes once the result arrives; without photos it
 * finishes at once.
 */
package com.belromex.slogisticsservermain.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.common.bean.ImageUploadResult
import com.belromex.common.image.GlideEngine
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.common.utils.PictureSelectorWrapper
import com.belromex.res.adapter.GridImageAdapter
import com.belromex.res.divider.SpacesItemDecoration
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.adapter.ExpressItemAdapter
import com.belromex.slogisticsservermain.bean.ExpressItemTypeBean
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM

import kotlinx.android.synthetic.main.activity_express_item_info.*

import timber.log.Timber

class ExpressItemInfoActivity : BaseVmActivity<SLogisticsServerMainVM>() {


    /**
     * Holds the last photo selection returned by the picker; it is written only in
     * onActivityResult.
     */
    private var selectPicList: List<LocalMedia>? = null

    /**
     * Adapter for the six category labels. Its checked position maps to goods_id as position + 1,
     * so position 0 becomes goods_id 1.
     */
    private val expressItemTypeAdapter: ExpressItemAdapter = ExpressItemAdapter(
        mutableListOf()
    )

    /**
     * Initialized only when the intent carries an item or when saveItemType runs; the
     * isInitialized checks in initView and createObserver depend on this.
     */
    private lateinit var expressItemTypeBean: ExpressItemTypeBean

    /**
     * Read from the intent on first access. A missing extra gives an empty list, so later
     * isNotEmpty checks never see null.
     */
    private val expressItemTypePicList: ArrayList<ImageUploadResult> by lazy {
        intent.getParcelableArrayListExtra<ImageUploadResult>("expressItemTypePic") ?: arrayListOf()
    }

    /**
     * Index of the selected particle tab. 0 routes the shared input to leftNum and any other value
     * routes it to rightNum.
     */
    private var selPos = 0
    /**
     * When no item is passed in, these start as weight 1 and volume 0, and saveItemType sends them
     * unchanged if the user never edits them.
     */
    private var leftNum = 1
    private var rightNum = 0

    override fun layoutId() = R.layout.activity_express_item_info

    override fun initView(savedInstanceState: Bundle?) {
        //状态栏颜色和间距处理
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()


        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setNavigationOnClickListener { onBackPressed() }



        // The incoming weight and size seed the two counters before any view listener is attached.
        if (intent.hasExtra("expressItemTypeInfo")) {
            expressItemTypeBean = intent.getSerializableExtra("expressItemTypeInfo") as ExpressItemTypeBean
            leftNum = expressItemTypeBean.weight
            rightNum = expressItemTypeBean.size
        }


        // Order matters here because the index plus one is the goods_id sent back; for example,
        // the entry at index 2 becomes goods_id 3.
        var list = mutableListOf<String>().apply {
            add("日用品")
            add("食品")
            add("文件")
            add("衣物")
            add("数码产品")
            add("其他")
        }

        expressItemTypeAdapter.setList(list)

        // Restores the saved category by reversing the +1 mapping. Without an incoming item, index
        // 3 is preselected.
        if (this::expressItemTypeBean.isInitialized) {
            expressItemTypeAdapter.setChecked(expressItemTypeBean.goods_id - 1)
        } else {

            expressItemTypeAdapter.setChecked(3)

        }

        // Tapping any cell moves the single checked mark to that cell.
        expressItemTypeAdapter.setOnItemClickListener { adapter, view, position ->
            expressItemTypeAdapter.setChecked(position)
        }

        // Spacing is converted from 10 dp, and the grid below uses three columns.
        aeii_rv_express_item_type_list.addItemDecoration(
            SpacesItemDecoration(
                dp2px(
                    10
                ), 3
            )
        )
        aeii_rv_express_item_type_list.layoutManager = FullyGridLayoutManager(this, 3)
        aeii_rv_express_item_type_list.adapter = expressItemTypeAdapter

        // Minus reads the field rather than the counter, so typed edits are respected. An empty
        // field counts as 0, and at 0 nothing happens, so this button never takes the value below
        // zero.
        aeii_btn_minus.setOnClickListener {

            val num =
                if (aeii_ed_particle_num.text.toString().isNotEmpty())
                    Integer.parseInt(aeii_ed_particle_num.text.toString())
                else 0

            if (num > 0)
                if (selPos == 0) {
                    leftNum = num - 1
                    aeii_ed_particle_num.setText(leftNum.toString())
                } else {
                    rightNum = num - 1
                    aeii_ed_particle_num.setText(rightNum.toString())
                }
        }


        // Plus has no upper bound. For example, "4" on the volume tab sets rightNum to 5 and shows
        // 5.
        aeii_btn_plus.setOnClickListener {

            val num =
                if (aeii_ed_particle_num.text.toString().isNotEmpty())
                    Integer.parseInt(aeii_ed_particle_num.text.toString())
                else 0
            if (selPos == 0) {
                leftNum = num + 1
                aeii_ed_particle_num.setText(leftNum.toString())
            } else {
                rightNum = num + 1
                aeii_ed_particle_num.setText(rightNum.toString())
            }
        }

        // Switching tabs swaps the title and unit and loads the other counter into the shared
        // field. Because selPos is updated first, the watcher triggered by setText stores the
        // value back into the newly selected counter, not the one being left.
        aeii_tab_particle.addOnTabSelectedListener(
            object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab throws here instead of falling back to a default position.
                    selPos = tab?.position ?: throw NullPointerException()
                    if (selPos == 0) {
                        aeii_txt_particle_title.text = "预估重量"
                        aeii_txt_particle_unit.text = "KG"
                        aeii_ed_particle_num.setText(leftNum.toString())
                    } else {
                        aeii_txt_particle_title.text = "预估体积"
                        aeii_txt_particle_unit.text = "立方米"
                        aeii_ed_particle_num.setText(rightNum.toString())
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            })


        // Keeps the active counter in step with typing: empty text stores 0, otherwise the parsed
        // number. Moving the cursor to the end leaves it after the last digit when the buttons or
        // tabs call setText.
        aeii_ed_particle_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val str = aeii_ed_particle_num.text.toString()
                if (str.isEmpty()) {
                    if (selPos == 0) {
                        leftNum = 0
                    } else {
                        rightNum = 0
                    }
                } else {
                    if (selPos == 0) {
                        leftNum = str.toInt()
                    } else {
                        rightNum = str.toInt()
                    }
                    aeii_ed_particle_num.setSelection(str.length)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        })

        // The photo grid is capped at three, the same limit the picker uses for maxSelectNum.
        expressItemPicAdapter = GridImageAdapter(onAddPicClickListener)
        //选择pic的最大
        expressItemPicAdapter.setSelectMax(3)

        // Existing photos are shown only when an item was passed in. Their source_img URLs are
        // converted into LocalMedia entries for the adapter.
        if (this::expressItemTypeBean.isInitialized) {
            if (expressItemTypePicList.isNotEmpty()) {
                val list = expressItemTypePicList.map {
                    return@map it.source_img
                }
                expressItemPicAdapter.setList(PictureSelectorWrapper.convertUrl2LocalMedias(list).toMutableList())
            }
        }

        aeii_rv_item_pic_list.adapter = expressItemPicAdapter
        // Tapping a photo opens a full-screen preview of all current photos, starting at the
        // tapped one and locked to portrait.
        expressItemPicAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                PictureSelector.create(this@ExpressItemInfoActivity)
                    .themeStyle(R.style.picture_default_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .openExternalPreview(position, expressItemPicAdapter.data)

            }
        })

        // Shows a live length counter against 20; for example, 7 characters displays "7/20".
        aeii_ed_ps.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                aeii_txt_ps_count.text = "${s?.length ?: 0}/20"
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

        })

        // Prefill runs after all watchers are attached, so each setText here also updates leftNum
        // or rightNum through the watcher.
        if (this::expressItemTypeBean.isInitialized) {
            aeii_ed_item_num.setText(expressItemTypeBean.goods_num.toString())

            // A non-zero weight opens the weight tab. Otherwise the size tab opens first, so the
            // size is set while selPos is 1 and the watcher stores it as the size, not the weight.
            if (expressItemTypeBean.weight != 0) {
                aeii_ed_particle_num.setText(expressItemTypeBean.weight.toString())

                aeii_tab_particle.selectTab(aeii_tab_particle.getTabAt(0))
            } else {
                aeii_tab_particle.selectTab(aeii_tab_particle.getTabAt(1))

                aeii_ed_particle_num.setText(expressItemTypeBean.size.toString())
            }
            aeii_ed_ps.setText(expressItemTypeBean.remark)
        }


    }


    /**
     * Only request code 188, the one the add-photo picker uses, is handled, and cancelled results
     * leave the grid unchanged. The returned selection replaces the whole grid list, since the
     * picker was given the current list as its starting selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                188 -> {
                    selectPicList = PictureSelector.obtainMultipleResult(data)
                    expressItemPicAdapter.setList(selectPicList as MutableList<LocalMedia>)
                    expressItemPicAdapter.notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Reacts to the upload result; the lambda passed to parseState receives the uploaded images,
     * each carrying an img_id.
     */
    override fun createObserver() {
        mViewModel.expressItemPicIdsResultListLiveData.observe(this, Observer {
            parseState(it, {
                // saveItemType assigns the bean before it starts an upload, so this guard passes
                // for uploads started there.
                if (this::expressItemTypeBean.isInitialized) {
                    expressItemTypeBean.apply {
                        // Joins the ids with "|"; for example, ids 12 and 15 give "12|15".
                        goods_pics = it.joinToString(separator = "|") { it.img_id.toString() }
                    }
                    Timber.d(expressItemTypeBean.goods_pics)

                    // Copied into an ArrayList for putParcelableArrayListExtra. The caller gets it
                    // back as "expressItemTypePic", which the lazy field reads the next time this
                    // screen edits the item.
                    val list = ArrayList<ImageUploadResult>()
                    list.addAll(it)
                    setResult(
                        RESULT_OK, Intent()
                            .putExtra("expressItemTypeInfo", expressItemTypeBean)
                            .putParcelableArrayListExtra("expressItemTypePic", list)
                    )
                    finish()
                }

            })
        })
    }


    /**
     * Opens the gallery for up to three images, with the camera allowed, seeded with the grid's
     * current data. The result comes back under request code 188 to onActivityResult.
     */
    private val onAddPicClickListener: GridImageAdapter.OnAddPicClickListener =
        GridImageAdapter.OnAddPicClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .isPageStrategy(true, 20, true)
                .maxSelectNum(3)
                .selectionData(expressItemPicAdapter.data)
                .cropImageWideHigh(1200, 1200)
                .cutOutQuality(100)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188)
        }

    /**
     * 违禁物品须知
     */
    fun showBanItemNotice(view: View) {
        // Shows the dialog under the fragment tag "dialog".
        BanItemNoticeDialogFragment.newInstance().show(supportFragmentManager, "dialog")
    }


    private lateinit var expressItemPicAdapter: GridImageAdapter

    /**
     * Validates, then packs: a category must be checked and the count field must be non-empty. The
     * new bean replaces any incoming one, and its goods_pics is filled only in createObserver
     * after an upload.
     */
    fun saveItemType(view: View) {
        if (expressItemTypeAdapter.getCheckedPosition() <= -1) {
            ToastUtils.s(this, "请选择物品名称")
            return
        }

        if (aeii_ed_item_num.text.isEmpty()) {
            ToastUtils.s(this, "请输入数量")
            return
        }

        expressItemTypeBean = ExpressItemTypeBean(
            goods_id = expressItemTypeAdapter.getCheckedPosition() + 1,
            goods_num = Integer.parseInt(aeii_ed_item_num.text.toString()),
            weight = leftNum,
            size = rightNum,
            remark = aeii_ed_ps.text.toString()
        )



        // With photos, finishing waits for the upload result in createObserver. Without photos,
        // the result carries only the bean and no "expressItemTypePic" list.
        if (expressItemPicAdapter.data.size > 0) {
            //上传物品图片
            mViewModel.uploadExpressItemPic(expressItemPicAdapter.data)
        } else {
            val intent = Intent()
            setResult(RESULT_OK, intent.putExtra("expressItemTypeInfo", expressItemTypeBean))
            finish()
        }

    }
}
