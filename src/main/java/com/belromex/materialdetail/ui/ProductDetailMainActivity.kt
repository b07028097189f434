/*
 * Shows one product's detail screen. It loads the product by productId through the view model,
 * then fills text fields, a banner of images with an optional leading video, live pictures, SKU
 * thumbnails and a 3-column recommendation grid from LiveData results. initView wires the
 * listeners and starts the first load. On success the detail observer in createObserver sets
 * shopId and only then requests recommendations, so recommendations always follow a successful
 * detail load. Tapping a SKU thumbnail posts to skuImgLiveData, whose observer pauses video and
 * overlays that SKU's image; video playback and unread-count watching follow onResume and onPause.
 */
package com.belromex.materialdetail.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.tools.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.invisible
import com.belromex.base.ext.view.visible
import com.belromex.common.utils.CenterLayoutManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.materialdetail.R
import com.belromex.materialdetail.adapter.BannerAdapter
import com.belromex.materialdetail.adapter.LivePicAdapter
import com.belromex.materialdetail.adapter.SkuImgAdapter
import com.belromex.materialdetail.adapter.StoreRecommendAdapter
import com.belromex.materialdetail.bean.ProductDetailInfo
import com.belromex.materialdetail.bean.SkuImgBean
import com.belromex.materialdetail.databinding.ActivityMProductDetailsMainBinding
import com.belromex.materialdetail.viewholeder.BannerViewHolder
import com.belromex.materialdetail.vm.ProductDetailMainVM
import com.belromex.res.bean.PictureDataInfo
import com.belromex.res.divider.SpacesItemDecoration
import com.belromex.res.ui.DirectFunctionPopWin
import com.belromex.res.ui.PicturePreviewActivity
import com.belromex.res.ui.VideoPlayerActivity
import com.belromex.res.utils.setRoundImageUrl
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import timber.log.Timber

class ProductDetailMainActivity : BaseActivity<ProductDetailMainVM, ActivityMProductDetailsMainBinding>() {

    /**
     * Filled by ARouter.inject in initView from the "productId" extra, and replaced in
     * onNewIntent; it must be set before getProductDetails reads it.
     */
    @Autowired
    lateinit var productId: String

    /**
     * May arrive as an extra, and is overwritten with the product's shop_id after each successful
     * detail load; toStore and contactStoreOwner check isInitialized because neither source may
     * have set it yet.
     */
    @Autowired
    lateinit var shopId: String

    /**
     * Created in initLivePicList; nullable, so later uses go through safe calls.
     */
    private var livePicAdapter: LivePicAdapter? = null

    /**
     * The last successfully loaded detail; it stays null until the first success, which is why
     * readers such as shareProduct and showProductParam use safe calls.
     */
    var productDetailInfo: ProductDetailInfo? = null

    private lateinit var bannerAdapter: BannerAdapter

    /**
     * Carries the SKU picked in the thumbnail row to its observer in createObserver, which shows
     * that SKU's image over the banner.
     */
    private val skuImgLiveData = MutableLiveData<SkuImgBean>()

    private var userType: String? = null

    override fun layoutId(): Int = R.layout.activity_m_product_details_main

    override fun initView(savedInstanceState: Bundle?) {

        // Must run first: the reload lambda and the initial load below both read the injected
        // productId.
        ARouter.getInstance().inject(this)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        // The lambda is LoadSir's reload action: it shows the loading state again and repeats the
        // detail request for the current productId.
        loadSir = LoadSir.getDefault().register(findViewById<View>(R.id.scroll_view)) {
            loadSir.showCallback(LoadingCallback::class.java)
            mViewModel.getProductDetails(productId)
        }
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimary)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()

        // The result is not returned here; it arrives through productDetailInfoLiveData in
        // createObserver.
        mViewModel.getProductDetails(productId)

        initBanner()
        initLivePicList()

        initStoreRecommendList()

        // The label follows every change, including isChecked being set in code, but the isPressed
        // check means only a user tap sends a collect request; setting isChecked from
        // setupProductInfo or the collect result does not.
        findViewById<CheckBox>(R.id.pdm_cb_collect_state).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<CheckBox>(R.id.pdm_cb_collect_state).text = if (isChecked) {
                "取消收藏"
            } else {
                "收藏"
            }
            if (buttonView.isPressed) {
                mViewModel.collectProduct(isChecked, productId)
            }
        }
        userType = MmkvHelper.getInstance().getObject("userType", String::class.java)
        // The bottom action bar is hidden whenever isMaterialApp() is true and shown otherwise.
        if (isMaterialApp()) {
            findViewById<LinearLayout>(R.id.pdm_ll_bottom_content).gone()
        } else {
            findViewById<LinearLayout>(R.id.pdm_ll_bottom_content).visible()
        }

        // Sets the badge once at start; later counts come through unreadWatchListener while the
        // activity is resumed.
        val unreadTotal = ConversationManagerKit.getInstance().unreadTotal
        if (unreadTotal <= 0) {
            findViewById<TextView>(R.id.pdm_txt_unread_tips).gone()
        } else {
            findViewById<TextView>(R.id.pdm_txt_unread_tips).apply {
                visible()
                text = unreadTotal.toString()
            }
        }

    }

    /**
     * Banner index of the currently selected video page, or null when the selected page is not a
     * video; onPageSelected uses it to pause that player when the user leaves the page.
     */
    private var mCurrentVideoPosition: Int? = null


    /**
     * Index of the selected SKU thumbnail, or -1 when none is selected. startPrice holds the
     * product's sell_price from setupProductInfo and is restored on deselect.
     */
    var lastSel = -1
    var startPrice = ""
    private fun initSkuImgList(skuImgList: MutableList<SkuImgBean>) {
        // With zero or one SKU the whole row is hidden, so a single SKU offers no picker.
        if (skuImgList.isNullOrEmpty() || skuImgList.size <= 1) {
            findViewById<RelativeLayout>(R.id.rl_img).gone()
        } else {
            val materialCheckLayoutManager = CenterLayoutManager(this).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            findViewById<RecyclerView>(R.id.rv_sku_img).layoutManager = materialCheckLayoutManager
            val materialCheckImgAdapter = SkuImgAdapter(skuImgList)
            findViewById<RecyclerView>(R.id.rv_sku_img).adapter = materialCheckImgAdapter
            materialCheckImgAdapter.setOnItemClickListener { _, _, position ->
                if (lastSel == position) {
                    materialCheckImgAdapter.setSelect(-1)
                    lastSel = -1
                    findViewById<IndicatorView>(R.id.indicator_view).visible()
                    findViewById<ImageView>(R.id.iv_sku).gone()
                    findViewById<TextView>(R.id.pdm_txt_product_price).text = startPrice
                } else {
                    materialCheckImgAdapter.setSelect(position)
                    lastSel = position
                    // invisible rather than gone keeps the indicator's space, so the layout does
                    // not shift while the SKU image is shown.
                    findViewById<IndicatorView>(R.id.indicator_view).invisible()
                    skuImgLiveData.value = skuImgList[position]
                    findViewById<TextView>(R.id.pdm_txt_product_price).text = skuImgList[position].skuPrice
                }
                // Scrolls the row so the tapped thumbnail comes into view; this runs on both
                // select and deselect.
                materialCheckLayoutManager.smoothScrollToPosition(findViewById<RecyclerView>(R.id.rv_sku_img), RecyclerView.State(), position)

            }
        }
    }

    /**
     * The watcher is added here and removed in onPause, so badge updates reach the views only
     * while the activity is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
        ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatchListener)
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatchListener)
    }

    /**
     * Called before a SKU image covers the banner, so a playing banner video does not keep running
     * underneath it.
     */
    fun pauseVideo() {
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the players so none keeps playing after the screen is gone.
        GSYVideoManager.releaseAllVideos()
    }


    /**
     * Same rule as in initView: a count of zero or less hides the badge, otherwise the badge shows
     * the number.
     */
    private val unreadWatchListener = object : ConversationManagerKit.MessageUnreadWatcher {
        override fun updateUnread(count: Int) {
            if (count <= 0) {
                findViewById<TextView>(R.id.pdm_txt_unread_tips).gone()
            } else {
                findViewById<TextView>(R.id.pdm_txt_unread_tips).apply {
                    visible()
                    text = count.toString()
                }
            }
        }
    }

    var storeRecommendAdapter: StoreRecommendAdapter? = null
    private fun initStoreRecommendList() {
        storeRecommendAdapter = StoreRecommendAdapter().apply {
            // A recommendation opens this same activity class with the item's productId and the
            // current shopId; onNewIntent reads the same "productId" key when the existing
            // instance is reused.
            setOnItemClickListener { _, _, position ->
                storeRecommendAdapter?.let {
                    startActivity(
                        Intent(
                            this@ProductDetailMainActivity,
                            this@ProductDetailMainActivity.javaClass
                        )
                            .putExtra(
                                "productId",
                                "${it.data[position].productId}"
                            )
                            .putExtra("shopId", shopId)
                    )
                }
            }
        }

        // Three columns, matching the span count of 3 given to the 5dp spacing decoration below.
        val layoutManager = GridLayoutManager(this, 3)

        val storeRecommendDiv = SpacesItemDecoration(dp2px(5), 3)

        findViewById<RecyclerView>(R.id.pdm_rv_product_recommend_list).addItemDecoration(storeRecommendDiv)
        findViewById<RecyclerView>(R.id.pdm_rv_product_recommend_list).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.pdm_rv_product_recommend_list).adapter = storeRecommendAdapter
    }

    private fun initLivePicList() {
        livePicAdapter = LivePicAdapter().apply {
            // Live pictures open the same preview flow as banner pages.
            setOnItemClickListener { _, position ->
                livePicAdapter?.run {

                    showPreview(position, this.data)
                }
            }
        }
        findViewById<RecyclerView>(R.id.pdm_rv_live_pic_list).adapter = livePicAdapter
    }

    private fun initBanner() {
        bannerAdapter = BannerAdapter()
        findViewById<BannerViewPager<ProductDetailInfo.ProductImage, BannerViewHolder>>(R.id.pdm_vp_store_pic).apply {
            setAdapter(bannerAdapter)
            setIndicatorSlideMode(4)
                .setIndicatorView(findViewById<IndicatorView>(R.id.indicator_view))
                .create()
        }



        // bannerAdapter.data is the list given to refreshData, so it includes the video item that
        // setupProductInfo inserts at index 0.
        bannerAdapter.setOnItemClickListener { _, position ->
            showPreview(position, bannerAdapter.data)
        }

        findViewById<BannerViewPager<ProductDetailInfo.ProductImage, BannerViewHolder>>(R.id.pdm_vp_store_pic).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // The previous video page is paused before the new page is handled.
            // getItemViewForPosition can return null, which the safe calls allow for.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mCurrentVideoPosition?.let {
                    if (bannerAdapter.data[it].isVideo) {
                        bannerAdapter.getItemViewForPosition(it)?.findViewById<StandardGSYVideoPlayer>(R.id.video_player)?.onVideoPause()
                    }
                }

                // On a video page a finished player restarts and any other state resumes; on a
                // picture page the tracked position is cleared, so the next change has nothing to
                // pause.
                if (bannerAdapter.data[position].isVideo) {
                    mCurrentVideoPosition = position
                    val player = bannerAdapter.getItemViewForPosition(position)?.findViewById<StandardGSYVideoPlayer>(R.id.video_player)
                    // state 6: playback has completed, so start it again
                    if (player?.currentState == 6) {
                        player.startPlayLogic()

                    } else {
                        player?.onVideoResume()
                    }
                } else {
                    mCurrentVideoPosition = null
                }
            }
        })
    }


    /**
     * Video items open VideoPlayerActivity. For pictures, the preview list drops every video item
     * and the start index is lowered once for each video item in data. Example: data [video, imgA,
     * imgB] and a tap on position 2 give the list [imgA, imgB] and realPosition 1, which is imgB.
     */
    private fun showPreview(position: Int, data: List<ProductDetailInfo.ProductImage>) {
        Timber.d("setOnPageClickListener")
        val currentItem = data[position]
        if (currentItem.isVideo) {
            startActivity(
                Intent(
                    this@ProductDetailMainActivity,
                    VideoPlayerActivity::class.java
                ).putExtra("videoPath", currentItem.sourceImg)
            )
        } else {
            var realPosition = position
            val picturePreviewArr = mutableListOf<String>()
            for (photo in data) {
                if (photo.isVideo) {
                    realPosition--
                } else {
                    picturePreviewArr.add(photo.sourceImg)
                }
            }
            Timber.d("realPosition:$realPosition")
            startActivity(
                Intent(
                    this@ProductDetailMainActivity,
                    PicturePreviewActivity::class.java
                )
                    .putExtra(
                        "picturePreviewData", PictureDataInfo(
                            picturePreviewArr,
                            ""
                        )
                    )
                    .putExtra(
                        "currentPage", realPosition
                    )
            )
        }
    }

    override fun createObserver() {
        super.createObserver()
        // On success the steps run in order: show content, store the detail, fill the views, take
        // shopId from the product, then request recommendations with that shopId. On failure the
        // empty view and a toast are shown.
        mViewModel.productDetailInfoLiveData.observe(this, Observer { result ->
            parseState(this,
                result,
                { productDetailInfo ->
                    loadSir.showCallback(SuccessCallback::class.java)
                    this.productDetailInfo = productDetailInfo
                    setupProductInfo(productDetailInfo)
                    shopId = "${productDetailInfo.product.shop_id}"
                    mViewModel.getStoreRecommendList(productId, shopId)
                }, { ex ->
                    loadSir.showCallback(EmptyCallback::class.java)
                    ToastUtils.s(this, ex.errorMsg)
                })
        })

        mViewModel.storeRecommendListLiveData.observe(this, Observer { result ->
            parseState(this,
                result,
                { storeRecommendList ->
                    storeRecommendAdapter?.setNewInstance(storeRecommendList.toMutableList())
                    storeRecommendAdapter?.notifyDataSetChanged()
                }, { ex ->
                    ToastUtils.s(this, ex.errorMsg)
                })
        })
        mViewModel.collectResultLiveData.observe(this,
            Observer { result ->
                parseState(this, result, {
                    // The success branch ignores the returned value and flips the stored flag
                    // between 1 and 0, then syncs the checkbox from it. That assignment is not a
                    // press, so it sends no further request. If no detail has loaded, the checkbox
                    // ends up unchecked.
                    productDetailInfo?.product?.set_collect(if (productDetailInfo?.product?.is_collect() == 1) 0 else 1)
                    findViewById<CheckBox>(R.id.pdm_cb_collect_state).isChecked =
                        productDetailInfo?.product?.is_collect() == 1
                })
            })

        // Builds a chat target from the service id, named after the title text on screen, and
        // opens the chat route with the current shopId.
        mViewModel.storeCustomerServiceIdLiveData.observe(this, Observer { result ->
            parseState(this, result, { customerServiceId ->
                val shopIMInfo = ChatInfo().apply {
                    id = customerServiceId
                    chatName = findViewById<TextView>(R.id.pdm_txt_product_title).text.toString()
                }
                // The product id is passed only when productDetailInfo is set, which happens
                // only after a successful detail load.
                ARouter.getInstance().build("/IMModule/chatView")
                    .withSerializable("chatInfo", shopIMInfo)
                    .apply { productDetailInfo?.let { withInt("productId", it.product.product_id) } }
                    .withBoolean("ismaterial", true)
                    .withString("shopId", shopId)
                    .navigation()
            }, { appException ->
                ToastUtils.s(this, appException.errorMsg)
            })
        })

        // Each selection replaces the image's click listener, so tapping it always previews the
        // most recently picked SKU image as a one-item list starting at page 0.
        skuImgLiveData.observe(this, Observer { skuImg ->
            pauseVideo()
            findViewById<ImageView>(R.id.iv_sku).setRoundImageUrl(skuImg.imgUrl, 2)
            findViewById<ImageView>(R.id.iv_sku).setOnClickListener {
                startActivity(Intent(
                    this,
                    PicturePreviewActivity::class.java
                )
                    .putExtra(
                        "picturePreviewData", PictureDataInfo(
                            mutableListOf(skuImg.imgUrl),
                            ""
                        )
                    )
                    .putExtra(
                        "currentPage", 0
                    ))

            }
            findViewById<ImageView>(R.id.iv_sku).visible()
        })
    }

    fun setupProductInfo(productDetailInfo: ProductDetailInfo) {
        // The title view shows brand_name, while product_title goes to the content view further
        // down.
        findViewById<TextView>(R.id.pdm_txt_product_title).text = productDetailInfo.product.brand_name

        val colorStr = StringBuilder()
        val modelStr = StringBuilder()
        // Specs under modelId 1 go to colorStr and all others to modelStr, each followed by "/".
        // Example: "Red" and "Blue" under modelId 1 give "Red/Blue/", which becomes "Red/Blue"
        // below.
        productDetailInfo.modelList.forEach {
            it.specList.forEach { spec ->

                if (it.modelId == 1) {
                    colorStr.append(spec.specName).append("/")
                } else {
                    modelStr.append(spec.specName).append("/")
                }
            }
        }

        // deleteCharAt edits the builder in place, which removes the trailing "/". The toString
        // result inside the block is discarded, and an empty builder stays empty.
        colorStr.run {
            if (isNotEmpty()) {
                deleteCharAt(length - 1).toString()
            }
        }
        modelStr.run {
            if (isNotEmpty()) {
                deleteCharAt(length - 1).toString()
            }
        }

        findViewById<TextView>(R.id.pdm_txt_product_color).text = colorStr.toString()

        findViewById<TextView>(R.id.pdm_txt_product_composition).text = productDetailInfo.product.composition
        findViewById<TextView>(R.id.pdm_txt_product_length).text = productDetailInfo.product.length
        findViewById<TextView>(R.id.pdm_txt_product_weight).text = productDetailInfo.product.weight
        findViewById<TextView>(R.id.pdm_txt_product_purpose).text = productDetailInfo.product.purpose
        findViewById<TextView>(R.id.pdm_txt_product_technology).text = productDetailInfo.product.technology
        findViewById<TextView>(R.id.pdm_txt_product_content).text = productDetailInfo.product.product_title
        findViewById<TextView>(R.id.pdm_txt_product_psn).text = productDetailInfo.product.product_psn
        // The unit label is "元/" followed by the product's unit name.
        findViewById<TextView>(R.id.pdm_txt_product_price_unit).text = "元/${productDetailInfo.product.unit_name}"
        findViewById<TextView>(R.id.pdm_txt_product_desc).text = productDetailInfo.product.shop_desc
        findViewById<TextView>(R.id.pdm_txt_product_price).text = "${productDetailInfo.product.sell_price}"
        // Saved so that deselecting a SKU can put the base price back.
        startPrice = productDetailInfo.product.sell_price

        Glide.with(this).load(productDetailInfo.product.head_img).placeholder(R.drawable.ic_default_image).into(findViewById<ImageView>(R.id.pdm_iv_shop))

        val imgList = productDetailInfo.imgList.toMutableList()
        if (productDetailInfo.videoList.isNotEmpty()) {
            // This inserts into a copy, not into the list held by productDetailInfo itself. Only
            // the first video is used, and it always becomes banner page 0.
            imgList.add(
                0, ProductDetailInfo.ProductImage(
                    true,
                    "",
                    productDetailInfo.videoList[0].imgHeight,
                    productDetailInfo.videoList[0].imgWidth,
                    productDetailInfo.videoList[0].videoUrl,
                    productDetailInfo.videoList[0].videoImg,
                    false
                )
            )
        }
        // Replaces all banner pages with the list built above.
        findViewById<BannerViewPager<ProductDetailInfo.ProductImage, BannerViewHolder>>(R.id.pdm_vp_store_pic).refreshData(imgList)

        // When livePicList is empty, the company description keeps whatever visibility it had
        // before.
        if (productDetailInfo.livePicList.isNotEmpty()) {
            if (productDetailInfo.livePicList[0].imgDesc.isNotEmpty()) {
                findViewById<TextView>(R.id.pdm_txt_company_desc).text = productDetailInfo.livePicList[0].imgDesc
                findViewById<TextView>(R.id.pdm_txt_company_desc).visible()
            } else {
                findViewById<TextView>(R.id.pdm_txt_company_desc).gone()
            }
        }
        livePicAdapter?.data = productDetailInfo.livePicList
        livePicAdapter?.notifyDataSetChanged()

        // This triggers only the label part of the checkbox listener; no collect request is sent
        // because the change is not a press.
        findViewById<CheckBox>(R.id.pdm_cb_collect_state).isChecked = productDetailInfo.product.is_collect() == 1

        productDetailInfo.skuList
        initSkuImgList(productDetailInfo.skuList)


    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Shows the popup anchored to the bottom of the window's decor view.
     */
    fun onMoreClick(view: View) {
        DirectFunctionPopWin(this).apply {
            showAtLocation(this@ProductDetailMainActivity.window.decorView, Gravity.BOTTOM, -1, -1)
        }
    }

    fun toStore(view: View) {
        // Without this check, reading an unset lateinit shopId would throw.
        if (::shopId.isInitialized) {
            ARouter.getInstance().build("/materialStore/storeDetail")
                .withString("shopId", shopId)
                .navigation()
        }

    }

    /**
     * The dialog is built from nullable values, so it can open before any detail has loaded.
     */
    fun showProductParam(view: View) {
        ProductSpecificationDialogFragment.newInstance(
            productDetailInfo?.product?.product_psn,
            productDetailInfo?.product?.brand_name,
            productDetailInfo?.propertyList
        ).show(supportFragmentManager, "dialog")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra becomes an empty productId, and that is still requested. The load result
        // refreshes the views through the same observer, and the scroll returns to the top.
        productId = intent?.getStringExtra("productId") ?: ""
        mViewModel.getProductDetails(productId)
        findViewById<View>(R.id.scroll_view).scrollTo(0, 0)
    }

    fun contactStoreOwner(view: View) {
        if (::shopId.isInitialized) {
            // The id comes back through storeCustomerServiceIdLiveData, whose observer opens the
            // chat.
            mViewModel.getStoreCustomerServiceId(shopId)
        }
    }

    fun shareProduct(view: View) {
        // The fields come from the loaded detail and are null if nothing has loaded yet.
        startActivity(
            Intent(this, ShareProductActivity::class.java)
                .putExtra("title", productDetailInfo?.product?.product_title)
                .putExtra("intro", productDetailInfo?.product?.product_intro)
                .putExtra("productSn", productDetailInfo?.product?.product_psn)
                .putParcelableArrayListExtra("livePic", productDetailInfo?.livePicList)
                .putExtra("shopId", shopId)

        )

    }
}
