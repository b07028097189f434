/*
 * Edits the shop's decoration, which is a description text, a rule text, one video, up to three
 * grid images and one cropped picture, and then submits them together. On start it asks the view
 * model for the saved values, and createObserver copies that reply into the same fields that local
 * edits overwrite. Text edits come back from SStoreIntroducedActivity and media picks come back
 * from PictureSelector, and both arrive in onActivityResult, told apart by request code.
 * submitStoreDecoration sends whatever the fields hold at that moment, and a successful save
 * closes the screen.
 */
package com.belromex.sstoremanager.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.image.GlideEngine
import com.belromex.res.adapter.GridImageAdapter
import com.belromex.res.ui.VideoPlayerActivity
import com.belromex.res.utils.setImageUrl
import com.belromex.sstoremanager.R
import com.belromex.sstoremanager.databinding.ActivitySShopDecorationBinding
import com.belromex.sstoremanager.vm.SShopDecorationVM
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 *    Desc: 店铺装修
 */
class SShopDecorationActivity : BaseActivity<SShopDecorationVM, ActivitySShopDecorationBinding>() {

    /**
     * Holds the description text; it stays null until the loaded data or an edit sets it, and
     * toStoreIntroduced sends an empty string in that case.
     */
    var shopDesc: String? = null
    var shopVipRule: String? = null
    /**
     * Holds the chosen video; it is set by a pick under code 166 or by loaded data with a
     * non-empty video_url, and clearVideo resets it to null.
     */
    private var selectVideo: LocalMedia? = null
    var selectImg: LocalMedia? = null
    /**
     * Replaced as a whole on every grid pick, because the picker is seeded with the adapter's
     * current items and returns the full new set.
     */
    var selectPicList: MutableList<LocalMedia>? = null
    lateinit var adapter: GridImageAdapter
    /**
     * These request codes must differ from PictureConfig.CHOOSE_REQUEST and 166, since
     * onActivityResult routes results only by code.
     */
    private val REQUEST_STORE_INTRODUCED = 2000
    private val REQUEST_STORE_VIP_RULE = 2001
    private val REQUEST_STORE_IMG = 2002

    override fun layoutId(): Int = R.layout.activity_s_shop_decoration

    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式状态栏设置
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            //状态栏字体是深色，不写默认为亮色
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // Loads the sample picture with a corner radius of 20 and a margin of 0.
        Glide.with(this).load(R.drawable.ic_default_image)
            .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(20, 0))).into(findViewById<ImageView>(R.id.ssd_iv_demo_pic))
        //获取原数据
        mViewModel.getStoreDecorationInfo()

        adapter = GridImageAdapter(onAddPicClickListener)
        // This limit of 3 matches maxSelectNum(3) in onAddPicClickListener, so the picker and the
        // grid agree on the maximum.
        adapter.setSelectMax(3)
        findViewById<RecyclerView>(R.id.ssd_rv_payment_pic).apply {
            adapter = this@SShopDecorationActivity.adapter
        }
        // Tapping a grid item opens a full-screen preview of the adapter's current list, starting
        // at the tapped position.
        adapter.setOnItemClickListener { v, position ->
            PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .openExternalPreview(position, adapter.data)
        }
        // In the material variant only the two hint labels change, and the fields behind them stay
        // the same.
        if (isMaterialApp(this)) {
            findViewById<TextView>(R.id.ssd_tv_vip_hint).text = "主营产品"
            findViewById<TextView>(R.id.ssd_tv_hint_desc).text = "品牌故事"
        }

        // Opens a single-image pick that is cropped to 800 by 800 at full quality; the result
        // returns under REQUEST_STORE_IMG.
        findViewById<ImageView>(R.id.iv_img).setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.SINGLE) // 多选 or 单选
                .isCamera(true) // 是否显示拍照按钮
                .isPageStrategy(true, 20, true) // 是否开启分页策略
                .cropImageWideHigh(800, 800) // 裁剪宽高
                .cutOutQuality(100) // 裁剪输出质量
                .isEnableCrop(true) // 是否裁剪
                .circleDimmedLayer(false) // 裁剪是否设置为裁剪圆形，若为true，则蒙层设置无效
                .rotateEnabled(true) // 是否旋转
                .scaleEnabled(true) // 是否缩放
                .forResult(REQUEST_STORE_IMG)
        }
    }

    /**
     * Handles the grid's add tile; because the current items are passed as the selection, the user
     * can keep, drop or add items up to 3 in one pass.
     */
    private val onAddPicClickListener = object : GridImageAdapter.OnAddPicClickListener {
        override fun onAddPicClick() {
            PictureSelector.create(this@SShopDecorationActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                .isCamera(true) // 是否显示拍照按钮
                .isPageStrategy(true, 20, true) // 是否开启分页策略
                .maxSelectNum(3) // 图片最大可选数量
                .selectionData(adapter.data) // 当前已选中的图片
                .cropImageWideHigh(1200, 1200) // 裁剪宽高
                .cutOutQuality(100) // 裁剪输出质量
                .rotateEnabled(true) // 是否旋转
                .scaleEnabled(true) // 是否缩放
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed return leaves every field and view unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_STORE_INTRODUCED -> {
                    if (data != null) {
                        // Both text screens return their text under the same "storeIntroduced"
                        // key, so only the request code decides which field receives it.
                        shopDesc = data.getStringExtra("storeIntroduced")
                    }
                }
                REQUEST_STORE_VIP_RULE -> {
                    if (data != null) {
                        shopVipRule = data.getStringExtra("storeIntroduced")
                    }
                }
                PictureConfig.CHOOSE_REQUEST -> {
                    // The returned list replaces the grid contents; for example, keeping two old
                    // images and adding one gives three items.
                    selectPicList = PictureSelector.obtainMultipleResult(data)
                    adapter.setList(selectPicList!!)
                    adapter.notifyDataSetChanged()
                }
                // 166 is the code that toGetVideo passes to forResult; in single mode only the
                // first item is used, its local path feeds the thumbnail, and the play and delete
                // icons are shown.
                166 -> {
                    val picList = PictureSelector.obtainMultipleResult(data)
                    if (picList.isNotEmpty()) {
                        selectVideo = picList[0]
                        findViewById<ImageView>(R.id.ssd_iv_video_content).let {
                            Glide.with(this).load(selectVideo?.path)
                                .placeholder(R.drawable.ic_video_empty)
                                .into(it)
                        }
                        findViewById<ImageView>(R.id.ssd_iv_video_play).visible()
                        findViewById<ImageView>(R.id.ssd_iv_video_del).visible()
                    }
                }

                REQUEST_STORE_IMG -> {
                    val picList = PictureSelector.obtainMultipleResult(data)
                    if (picList.isNotEmpty()) {
                        selectImg = picList[0]
                        // Shows the picked local file, with the default image as the placeholder.
                        findViewById<ImageView>(R.id.iv_img).setImageUrl(selectImg?.path!!, com.belromex.res.R.drawable.ic_default_image)
                    }
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // On success the screen shows a toast and finishes; on error it shows the message and
        // stays open with every field kept.
        mViewModel.storeDecorationResultListLiveData.observe(this, Observer { data ->
            parseState(data, { success ->
                ToastUtils.s(this@SShopDecorationActivity, "保存成功")
                finish()
            }, { error ->
                ToastUtils.s(this@SShopDecorationActivity, error.errorMsg)
            })
        })
        // Copies the saved decoration into the fields, so a submit without edits sends the loaded
        // values back.
        mViewModel.storeDecorationInfoLiveData.observe(this, Observer { data ->
            parseState(data, { success ->
                shopDesc = success.shop_desc
                shopVipRule = success.vip_desc
                // This media object is always built, but selectVideo takes it only when video_url
                // is non-empty; otherwise selectVideo keeps its previous value.
                val media = LocalMedia().apply {
                    path = success.video_url
                    // The reply's id values are stored in the duration field of each LocalMedia,
                    // and chooseModel and mimeType are set by hand for items that come from the
                    // server.
                    duration = success.video_id.toLong()
                    chooseModel = 1
                    mimeType = "video/mp4"
                    realPath = success.video_img
                }
                if (success.video_url.isNotEmpty()) {
                    selectVideo = media
                    findViewById<ImageView>(R.id.ssd_iv_video_play).visible()
                    findViewById<ImageView>(R.id.ssd_iv_video_del).visible()
                    Glide.with(this).load(success.video_img).into(findViewById<ImageView>(R.id.ssd_iv_video_content))
                }
                // The list is rebuilt from payimg_list, so an empty payimg_list clears the grid.
                selectPicList = arrayListOf()
                success.payimg_list.forEach {
                    selectPicList?.add(LocalMedia().apply {
                        path = it.show_img
                        duration = it.img_id.toLong()
                        chooseModel = 2
                        mimeType = "image/jpeg"
                    })
                }
                adapter.setList(selectPicList!!)
                adapter.notifyDataSetChanged()

                // selectImg is set even when img_path is null or empty; in that case only the view
                // load below is skipped.
                selectImg = LocalMedia().apply {
                    path = success.img_path
                    duration = success.img_id.toLong()
                    chooseModel = 1
                    mimeType = "image/jpeg"
                    realPath = success.img_path
                }

                if (!success.img_path.isNullOrEmpty()) {
                    Glide.with(this).load(success.img_path).into(findViewById<ImageView>(R.id.iv_img))
                }
            }, { error ->
                ToastUtils.s(this@SShopDecorationActivity, error.errorMsg)
            })
        })
    }
    //提交修改
    fun submitStoreDecoration(view: View) {
        // Passes the current fields as they are, including nulls for anything never loaded or
        // picked.
        mViewModel.submitStoreDecoration(shopDesc, shopVipRule, selectVideo, selectPicList,selectImg)
    }

    //跳转到商家简介
    fun toStoreIntroduced(view: View) {
        // Opens the shared text editor with type 3 in the material variant or 0 otherwise; the
        // edited text returns under REQUEST_STORE_INTRODUCED.
        startActivityForResult(Intent(this, SStoreIntroducedActivity::class.java)
            .putExtra("storeIntroduced", if (shopDesc == null) "" else shopDesc)
            .putExtra("type", if (isMaterialApp(this)) 3 else 0), REQUEST_STORE_INTRODUCED)
    }

    //选择视频
    fun toGetVideo(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .theme(R.style.picture_default_style)
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
            .isPreviewVideo(false)// 是否可预览视频
            .isCamera(true)// 是否显示拍照按钮
            .recordVideoSecond(60)// 录制视频秒数
            .videoMaxSecond(60)// 显示多少秒以内的视频或音频也可适用
            .forResult(166)
    }

    //预览视频
    fun previewVideo(view: View) {
        // Plays selectVideo's path, which is a local file after a pick or the video_url after
        // loading.
        startActivity(Intent(this, VideoPlayerActivity::class.java).putExtra("videoPath", selectVideo?.path))
    }

    //删除视频
    fun clearVideo(view: View) {
        // Clears both the view and selectVideo, so the next submit carries no video.
        findViewById<ImageView>(R.id.ssd_iv_video_play).gone()
        findViewById<ImageView>(R.id.ssd_iv_video_del).gone()
        selectVideo = null
        findViewById<ImageView>(R.id.ssd_iv_video_content).setImageResource(R.drawable.ic_video_empty)
    }

    //跳转到会员规则
    fun toStoreVipRule(view: View) {
        // Opens the same editor as the description, with type 2 in the material variant or 1
        // otherwise, and the result returns under REQUEST_STORE_VIP_RULE.
        startActivityForResult(Intent(this, SStoreIntroducedActivity::class.java)
            .putExtra("storeIntroduced", if (shopVipRule == null) "" else shopVipRule)
            .putExtra("type", if (isMaterialApp(this)) 2 else 1), REQUEST_STORE_VIP_RULE)
    }
}
