/*
 * Collects the fields for publishing a live broadcast (title, category, cover image, start and end
 * time, products, optional video, coupons and broadcast type) and passes them to the view model's
 * publishLive. The category list is requested in initView and arrives through
 * productKindInfoLiveData in createObserver. Products, coupons and the video come back through
 * onActivityResult, matched by request code. Coupons live in couponList, which the adapter, the
 * delete handler, the coupon result and the publish step all share. When publishLiveLiveData
 * emits, a "createLive" EventBus event is posted and the screen closes.
 */
package com.belromex.modulesliveanchor.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ProductInfo
import com.belromex.common.bean.ProductKind
import com.belromex.common.image.GlideEngine
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulesliveanchor.R
import com.belromex.modulesliveanchor.adapter.LiveCouponAdapter
import com.belromex.modulesliveanchor.bean.LiveCouponBean
import com.belromex.modulesliveanchor.databinding.ActivityCreateLiveAnchorBinding
import com.belromex.modulesliveanchor.vm.LivePublishAnchorVM
import com.belromex.res.ui.ChoiceDialogFragment
import com.belromex.res.ui.VideoPlayerActivity
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_create_live_anchor.*
import org.greenrobot.eventbus.EventBus

class LivePublishAnchorActivity : BaseActivity<LivePublishAnchorVM, ActivityCreateLiveAnchorBinding>() {

    /**
     * Each request code ties a startActivityForResult call to its branch in onActivityResult: 2000
     * for the routed product library and 2002 for the coupon screen. The video picker uses the
     * literal 166 instead.
     */
    private val REQUEST_PRODUCT_LIST = 2000
    private val REQUEST_COUPON_LIST = 2002

    /**
     * Stays null until the category request succeeds, and the category row's click does nothing
     * until then.
     */
    var kindList: ArrayList<ProductKind>? = null

    /**
     * The chosen category; publishing needs it and sends its class_id.
     */
    var productKindInfo: ProductKind? = null

    var mLocalMedia: LocalMedia? = null

    //商品id
    private var product_ids: String = ""
    /**
     * Holds the coupon most recently returned by the coupon screen before it is appended to
     * couponList.
     */
    private var actInfo: LiveCouponBean? = null

    /**
     * Handed back to the product library as "productList" each time it opens, so the earlier
     * selection goes along with the request.
     */
    private var selectProductList: ArrayList<ProductInfo>? = null

    /**
     * Optional; publishLive receives null when no video was picked or after clearVideo.
     */
    private var selectVideo: LocalMedia? = null

    /**
     * Broadcast type sent with publish: 1 by default and for the first choice, 2 for the second.
     */
    var typeId = 1

    override fun layoutId(): Int = R.layout.activity_create_live_anchor

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimary)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
        }.init();

        findViewById<LinearLayout>(R.id.ll_kind).setOnClickListener {
            // When kindList is null the let returns null, so the safe call skips show and no
            // dialog appears.
            kindList?.let {
                LiveCategoryListDialogFragment.newInstance(
                    it,
                    object : LiveCategoryListDialogFragment.OnSelectListener {
                        override fun select(inf: ProductKind) {
                            productKindInfo = inf
                            lpaa_txt_category.text = productKindInfo?.string
                        }
                    }
                )
            }?.show(supportFragmentManager, "kind")
        }

        //选择开始时间
        findViewById<LinearLayout>(R.id.lpaa_start_time_container).setOnClickListener {
            val yearDialog = TimePickerDialog.Builder()
                .setTitleStringId("开始时间")
                .setThemeColor(appContext.resources.getColor(R.color.colorE1BF82))
                .setMinMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setCallBack(object : OnDateSetListener {
                    override fun onDateSet(
                        timePickerView: TimePickerDialog?, millseconds: Long) {
                        // The zero-padded fixed pattern lets the publish check compare the two
                        // times as plain strings.
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        lpaa_txt_start_time.text = simpleDateFormat.format(Date(millseconds))
                    }
                })
                .build()

            yearDialog.show(supportFragmentManager, "")
        }
        //选择结束时间
        findViewById<LinearLayout>(R.id.lpaa_end_time_container).setOnClickListener {
            val yearDialog = TimePickerDialog.Builder()
                .setTitleStringId("结束时间")
                .setThemeColor(appContext.resources.getColor(R.color.colorE1BF82))
                .setMinMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setCallBack(object : OnDateSetListener {
                    override fun onDateSet(
                        timePickerView: TimePickerDialog?, millseconds: Long) {
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        lpaa_txt_end_time.text = simpleDateFormat.format(Date(millseconds))
                    }
                })
                .build()

            yearDialog.show(supportFragmentManager, "")
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        //选择封面
        findViewById<ImageView>(R.id.lpaa_image_cover).setOnClickListener {
            //图片选择
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .isPageStrategy(true, 20, true)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCompress(true)
                .minimumCompressSize(1024)
                .isCamera(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>?) {
                        //选择图片回调
                        if (result.isNullOrEmpty()) return
                        mLocalMedia = result[0]
                        Glide.with(lpaa_image_cover).load(mLocalMedia!!.path).into(lpaa_image_cover)
                    }

                    override fun onCancel() {}

                })
        }

        findViewById<TextView>(R.id.lpaa_txt_share).setOnClickListener {
        }

        findViewById<LinearLayout>(R.id.ll_goods).setOnClickListener {
            //商品库
            ARouter.getInstance().build("/sLive/liveProduct")
                .withInt("category_type", 0)
                .withSerializable("productList", selectProductList)
                .withString("shopId", MmkvHelper.getInstance().getObject("shopId", String::class.java))
                .navigation(this, REQUEST_PRODUCT_LIST)
        }

        // Starts the category load; the list reaches kindList through the observer in
        // createObserver.
        mViewModel.getProductKind()


        findViewById<TextView>(R.id.lpaa_txt_publish).setOnClickListener {
            val title = lpaa_edit_live_title.text.toString().trim()
            val start_time = lpaa_txt_start_time.text.toString().trim()
            val end_time = lpaa_txt_end_time.text.toString().trim()

            // The checks run in a fixed order, and the first one that fails shows a toast and
            // returns, so publishLive runs only when every field is present.
            if (title.isEmpty()) {
                ToastUtils.s(this, "请选择直播标题")
                return@setOnClickListener
            }
            if (productKindInfo == null) {
                ToastUtils.s(this, "请选择类目")
                return@setOnClickListener
            }
            if (mLocalMedia == null) {
                ToastUtils.s(this, "请上传封面")
                return@setOnClickListener
            }
            if (start_time.isEmpty()) {
                ToastUtils.s(this, "请选择开始时间")
                return@setOnClickListener
            }
            if (end_time.isEmpty()) {
                ToastUtils.s(this, "请选择结束时间")
                return@setOnClickListener
            }
            // The comparison is lexicographic, which matches time order for the fixed format:
            // "…09:30" sorts before "…10:05" because '0' < '1'. Equal start and end strings pass
            // this check.
            if (end_time < start_time) {
                ToastUtils.s(this, "结束时间不能早于开始时间")
                return@setOnClickListener
            }
            if (product_ids.isEmpty()) {
                ToastUtils.s(this, "请选择直播商品")
                return@setOnClickListener
            }

            // An empty coupon list is sent as an empty string rather than "[]".
            val list = if (couponList != null && couponList.size > 0) {
                Gson().toJson(couponList)
            } else {
                ""
            }

            // The arguments are the category's class_id, the cover, the title and both times, then
            // an empty string, the product id JSON, the optional video, typeId and the coupon
            // JSON.
            mViewModel.publishLive(
                productKindInfo!!.class_id,
                mLocalMedia!!,
                title, start_time, end_time, "", product_ids, selectVideo, typeId, list
            )
        }

        findViewById<LinearLayout>(R.id.ll_coupon).setOnClickListener {
            val intent = Intent(this, LiveCreateCouponActivity::class.java)
            startActivityForResult(intent, REQUEST_COUPON_LIST)
        }

        findViewById<LinearLayout>(R.id.ll_type).setOnClickListener {
            val fragment =
                ChoiceDialogFragment.newInstance(arrayListOf("手机直播", "电脑直播"))
            fragment.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    // Position 0 gives typeId 1 and any other position gives 2, and the dialog is
                    // dismissed in both cases.
                    if (position == 0) {
                        typeId = 1
                        tv_type.text = "手机直播"
                        fragment.dismiss()

                    } else {
                        typeId = 2
                        tv_type.text = "电脑直播"
                        fragment.dismiss()
                    }

                }

            })
            fragment.show(supportFragmentManager, "dialog")
        }

        // The adapter receives the couponList instance itself. Property initializers run at
        // construction, so couponList and myAdapter are already set here even though they are
        // declared further down.
        myAdapter.setList(couponList)
        rv_coupon.adapter = myAdapter
        myAdapter.setOnItemChildClickListener { adapter, view, position ->

            if (R.id.iv_del == view.id) {
                // Removes the coupon at the tapped position by element and then resets the
                // adapter, so the list and the rows stay aligned.
                val activitTemps: LiveCouponBean = couponList[position]
                couponList.remove(activitTemps)
                myAdapter.setList(couponList)
                myAdapter.notifyDataSetChanged()
            }
        }
    }

    //选择视频
    fun toGetVideo(view: View) {
        // No callback is registered, so the picked video comes back through onActivityResult with
        // request code 166.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .theme(R.style.picture_default_style)
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isPreviewVideo(false)
            .isCamera(true)
            .recordVideoSecond(60)
            .filterMaxFileSize((10 * 1024).toLong())
            .videoMaxSecond((3 * 60))
            .forResult(166)
    }

    override fun createObserver() {
        super.createObserver()
        // Any emission counts as success: the event is posted and the screen finishes without
        // looking at the value.
        mViewModel.publishLiveLiveData.observe(this, Observer {
            EventBus.getDefault().post("createLive")
            finish()
        })

        mViewModel.productKindInfoLiveData.observe(this, Observer { state->
            parseState(state, {
                kindList = it
            })
        })
    }

    companion object{
        /**
         * Opens the screen with no extras, so every field starts empty.
         */
        fun start(context:Context){
            context.startActivity(Intent(context,LivePublishAnchorActivity::class.java))
        }
    }

    //邀券信息

    private var myAdapter: LiveCouponAdapter = LiveCouponAdapter()

    /**
     * Coupons from the coupon screen are appended here. A delete tap removes one, and publish
     * serializes the whole list.
     */
    private var couponList: MutableList<LiveCouponBean> = ArrayList()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so cancelling a screen keeps the current
        // state.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001) {
                if (data != null) {
                    // Takes a ProductKind from the "productKindInfo" extra and shows it, with the
                    // same effect as picking in the category dialog.
                    this.productKindInfo = data.getSerializableExtra("productKindInfo") as ProductKind?
                    lpaa_txt_category.text = productKindInfo?.string

                }
            }else if(requestCode == REQUEST_PRODUCT_LIST){
                if (data != null) {
                    val productInfo = data.getStringExtra("productInfo")
                    val selectProduct = data.getSerializableExtra("productList")
                    if(selectProduct != null){
                        selectProductList = selectProduct as ArrayList<ProductInfo>
                    }
                    // productInfo is a JSON array string of ProductInfo. Gson gives null for a
                    // missing extra, and the block below is then skipped.
                    val productList = Gson().fromJson<List<ProductInfo>>(
                        productInfo,
                        object : TypeToken<List<ProductInfo>>() {}.type
                    )
                    if (productList != null) {
                        // Shows how many products were returned, including 0 for an empty array.
                        tv_num.text = productList.size.toString()
                        var products: MutableList<Int> = ArrayList()
                        for (productInfo in productList) {
                            products.add(productInfo.product_id)
                        }
                        // product_ids becomes a JSON array of product ids, e.g. ids 12 and 34 give
                        // "[12,34]", or stays empty when nothing is picked. The publish check only
                        // tests this string for emptiness.
                        product_ids = if (products.isEmpty()) "" else Gson().toJson(products)
                        LogUtils.i(product_ids)
                    }
                }
            }else if(requestCode == 166){
                //选择视频回调
                val selectVideoList: List<LocalMedia> =
                    PictureSelector.obtainMultipleResult(data)
                // An empty pick keeps the earlier video.
                if(selectVideoList.isEmpty()) return
                this.selectVideo = selectVideoList[0]
                // The placeholder shows while Glide loads the thumbnail, and the play and delete
                // buttons appear only once a video is set.
                Glide.with(this).load(this.selectVideo?.path).placeholder(R.drawable.ic_live_create_video).into(iv_video)
                ssd_iv_video_play.visible()
                ssd_iv_video_del.visible()
            }else if(requestCode == REQUEST_COUPON_LIST){
                if (data != null) {
                    // Coupons are appended without a duplicate check, so returning the same coupon
                    // twice lists it twice.
                    actInfo = data.getSerializableExtra("coupon") as LiveCouponBean
                    LogUtils.i(actInfo)
                    couponList.add(actInfo!!)
                    myAdapter.setList(couponList)
                    myAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    //预览视频
    fun previewVideo(view: View) {
        val intent = Intent(this, VideoPlayerActivity::class.java)
        // Without a selected video the extra is null, and the player opens with no path.
        intent.putExtra("videoPath",  selectVideo?.path)
        startActivity(intent)
    }
    //删除视频
    fun clearVideo(view: View) {
        // Undoes the video result branch: it drops the selection, hides both buttons and restores
        // the placeholder image.
        selectVideo = null
        ssd_iv_video_play.gone()
        ssd_iv_video_del.gone()
        iv_video.setImageResource(R.drawable.ic_live_create_video)
    }

}
