/*
 * Shows one product's detail page and routes the buyer from it to the store, chat, cart, share and
 * buy flows. The product id comes from ARouter injection or a new intent and is sent to the view
 * model. Each response arrives through a LiveData observer that fills the views, and the detail
 * response also supplies the shop id that the store-recommendation request needs. A banner
 * (pictures plus an optional leading video), a live-picture list and a recommendation grid are
 * wired up once, then refilled from responses. Tab buttons and the scroll position drive each
 * other, and a collect checkbox, unread badge and auth dialog depend on cached user data.
 */
package com.belromex.productdetail.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.SpanUtils
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.ProductInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.common.utils.SPUtil
import com.belromex.productdetail.R
import com.belromex.productdetail.adapter.BannerAdapter
import com.belromex.productdetail.adapter.LivePicAdapter
import com.belromex.productdetail.adapter.StoreRecommendAdapter
import com.belromex.productdetail.bean.ProductDetailInfo
import com.belromex.productdetail.databinding.ActivityProductDetailsMainBinding
import com.belromex.productdetail.viewholeder.BannerViewHolder
import com.belromex.productdetail.vm.ProductDetailMainVM
import com.belromex.res.bean.PictureDataInfo
import com.belromex.res.divider.SpacesItemDecoration
import com.belromex.res.ui.BuyAuthDialogNotCloseFragment
import com.belromex.res.ui.DirectFunctionPopWin
import com.belromex.res.ui.PicturePreviewActivity
import com.belromex.res.ui.VideoPlayerActivity
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.utils.IndicatorUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_product_details_main.*

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Holds state shared between the view setup, the LiveData observers and the click handlers named
 * in the layout, so fields set by one response are read by later clicks.
 */
class ProductDetailMainActivity : BaseActivity<ProductDetailMainVM, ActivityProductDetailsMainBinding>() {

    /**
     * Set only when the unverified-user threshold is reached in the user-info observer;
     * onBackPressed checks whether it is showing.
     */
    var dialog: BuyAuthDialogNotCloseFragment? = null

    /**
     * Filled by ARouter in initView, replaced in onNewIntent, and sent with the detail, collect,
     * recommendation and buy requests.
     */
    @Autowired()
    lateinit var productId: String

    /**
     * May be unset until the route or the detail response supplies it, which is why toStore,
     * contactStoreOwner and shareProduct check isInitialized before reading it.
     */
    @Autowired()
    lateinit var shopId: String

    /**
     * Null until the first successful detail response; the collect observer, chat navigation,
     * share and spec dialog all read it from here.
     */
    private var productDetailInfo: ProductDetailInfo? = null

    /**
     * Read once in initView; onResume and onPause test the same value, so the unread watcher is
     * added and removed in matching pairs.
     */
    private var userType: String? = null

    private lateinit var mViewPager: BannerViewPager<ProductDetailInfo.ProductImage, BannerViewHolder>

    private lateinit var bannerAdapter: BannerAdapter

    private var storeRecommendAdapter: StoreRecommendAdapter? = null

    private var livePicAdapter: LivePicAdapter? = null

    /**
     * Index of the banner page whose video is current, or null when a picture page is selected;
     * lets the page callback pause the video it is leaving.
     */
    private var mCurrentVideoPosition: Int? = null

    /**
     * The literal "0" makes the price row hidden and turns the buy button into a toast; any other
     * value, such as "59", opens the goods dialog.
     */
    private var sellPrice: String = "0"

    /**
     * Starts at 1 and is replaced only by a non-zero batch_num from the response.
     */
    private var batchNum: Int = 1

    override fun layoutId() = R.layout.activity_product_details_main

    override fun initView(savedInstanceState: Bundle?) {
        // Injection has to run before productId is read; when the route gave no id or an empty
        // one, a fixed id is used instead.
        ARouter.getInstance().inject(this)
        if (!this::productId.isInitialized || productId.isEmpty()) {
            productId = "78"
        }
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init()
        // A collapsed bar has |offset| equal to totalScrollRange, e.g. range 300 and offset -300,
        // which paints the toolbar and shows the tabs; offset 0 (fully expanded) makes it
        // transparent and hides them. Offsets in between leave the last state alone.
        findViewById<AppBarLayout>(R.id.pdm_abl_title).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = Math.abs(verticalOffset)
            if (offset == appBarLayout.totalScrollRange) {
                toolbar.setBackgroundResource(R.color.colorPrimary)
                pdm_rg_tab_content.visible()
            }
            if (Math.abs(verticalOffset) == 0) {
                toolbar.setBackgroundResource(android.R.color.transparent)
                pdm_rg_tab_content.gone()
            }
        })
        // The result is delivered through productDetailInfoLiveData, handled in createObserver.
        mViewModel.getProductDetails(productId)

        // initBanner assigns the lateinit mViewPager that setupProductInfo later refreshes, so it
        // must run before any detail result is applied.
        initBanner()
        initLivePicList()
        initStoreRecommendList()
        // The isPressed checks separate a user's tap from the check() calls made by the scroll
        // listener below, so scrolling only moves the selection and does not jump the content back
        // to a section top.
        findViewById<RadioGroup>(R.id.pdm_rg_tab_content).setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.pdm_rb_product_info) {
                //商品资料
                if (findViewById<RadioButton>(R.id.pdm_rb_product_info).isPressed) {
                    // Jumps to the top of the content and collapses the app bar so the tab row
                    // stays visible.
                    pdm_nsv_product_content.scrollTo(0, 0)
                    pdm_abl_title.setExpanded(false)
                }

            } else if (i == R.id.pdm_rb_product_detail) {
                //商品介绍
                if (findViewById<RadioButton>(R.id.pdm_rb_product_detail).isPressed) {
                    pdm_nsv_product_content.scrollTo(0, pdm_iv_product_detail.top)
                    pdm_abl_title.setExpanded(false)
                }

            } else if (i == R.id.pdm_rb_store_recommend) {
                //店铺推荐
                if (findViewById<RadioButton>(R.id.pdm_rb_store_recommend).isPressed) {
                    pdm_nsv_product_content.scrollTo(0, pdm_iv_store_recommend.top)
                    pdm_abl_title.setExpanded(false)
                }

            }
        }
        // The label follows every change, but the network call runs only on a real tap; isChecked
        // set from setupProductInfo or the collect result does not send another request.
        findViewById<CheckBox>(R.id.pdm_cb_collect_state).setOnCheckedChangeListener { buttonView, isChecked ->
            pdm_cb_collect_state.text = if (isChecked) "取消收藏" else "收藏"
            if (buttonView.isPressed) {
                mViewModel.collectProduct(isChecked, productId)
            }
        }
        // The variable named productDetailTop holds the store-recommend section's top and
        // storeRecommendTop holds the detail section's top. With detail at 800 and recommend at
        // 1600: scrollY 500 selects info, 1000 selects detail, 2000 selects recommend. Values such
        // as 0, 799, 800, 1599 and 1600 match no branch and keep the current tab.
        findViewById<NestedScrollView>(R.id.pdm_nsv_product_content).setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val productDetailTop = pdm_iv_store_recommend.top
            val storeRecommendTop = pdm_iv_product_detail.top
            if (scrollY > 0 && scrollY < storeRecommendTop - 1) {
                //product info
                findViewById<RadioGroup>(R.id.pdm_rg_tab_content).check(R.id.pdm_rb_product_info)
            } else if (scrollY > storeRecommendTop && scrollY < productDetailTop - 1) {
                //product detail
                findViewById<RadioGroup>(R.id.pdm_rg_tab_content).check(R.id.pdm_rb_product_detail)
            } else if (scrollY > productDetailTop) {
                //store recommend
                findViewById<RadioGroup>(R.id.pdm_rg_tab_content).check(R.id.pdm_rb_store_recommend)
            }
        }

        userType = MmkvHelper.getInstance().getObject("userType", String::class.java)
        // Only userType "0" shows the more button and bottom bar, and checkAuthStatus may hide
        // them again for an unverified member.
        if (userType == "0") {
            pdm_fl_more_content.visible()
            pdm_ll_bottom_content.visible()
            checkAuthStatus()
        } else {
            pdm_ll_bottom_content.gone()
            pdm_fl_more_content.gone()
        }

        if (userType != "1") {
            //获取消息未读数
            val unReadCount = ConversationManagerKit.getInstance().unreadTotal
            if (unReadCount <= 0) {
                pdm_txt_unread_tips.gone()
            } else {
                pdm_txt_unread_tips.visible()
                pdm_txt_unread_tips.text = unReadCount.toString()
            }
        }

        // Supplier builds have no cart or share entry, so both icons are hidden whatever userType
        // is.
        if (isSupplierApp(this)) {
            iv_cart.gone()
            iv_share.gone()

        }
        rl_coupon.setOnClickListener {

        }

        //请求认证状态接口
        mViewModel.getUserInfo()
    }

    /**
     * Applies the same badge rule as initView: zero or a negative count hides the badge, any
     * positive count shows it as a number.
     */
    private val unreadWatchListener = object : ConversationManagerKit.MessageUnreadWatcher {
        override fun updateUnread(count: Int) {
            if (count <= 0) {
                pdm_txt_unread_tips.gone()
            } else {
                pdm_txt_unread_tips.visible()
                pdm_txt_unread_tips.text = count.toString()
            }
        }
    }

    override fun onBackPressed() {
        LogUtils.i("返回")
        if (dialog != null && dialog?.dialog != null && dialog?.dialog!!.isShowing) {
            finish()
            LogUtils.i("不返回")
        } else {
            finish()
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }


    private fun checkAuthStatus() {
        // With no cached member info the views keep whatever visibility initView just gave them;
        // is_cert() == 1 shows both, any other value hides both.
        val memberInfo = MmkvHelper.getInstance().getObject("userInfo", MemberInfo::class.java)
        if (memberInfo != null) {
            if (memberInfo.is_cert() == 1) {
                pdm_ll_bottom_content.visible()
                pdm_fl_more_content.visible()
                //认证通过
            } else {
                pdm_ll_bottom_content.gone()
                pdm_fl_more_content.gone()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the lifecycle to the shared GSY player so a banner video pauses and resumes
        // with the screen.
        GSYVideoManager.onResume()
        if (userType != "1") {
            ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatchListener)
        }
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        if (userType != "1") {
            ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatchListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player held by GSYVideoManager so no banner video keeps playing after the
        // screen is gone.
        GSYVideoManager.releaseAllVideos()
    }

    private fun initStoreRecommendList() {
        storeRecommendAdapter = StoreRecommendAdapter()
        // Opens this same activity class for the tapped product with the current shopId; if the
        // launch reuses this instance, onNewIntent reloads it instead.
        storeRecommendAdapter?.setOnItemClickListener { view, position ->
            storeRecommendAdapter?.let { adapter ->
                val data = adapter.data[position]
                startActivity(
                    Intent(this, this::class.java)
                        .putExtra("productId", data.productId.toString())
                        .putExtra("shopId", shopId)
                )
            }
        }
        // Two columns laid out vertically, with 5dp of spacing supplied by the decoration.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val decoration = SpacesItemDecoration(dp2px(this, 5), 2)
        pdm_rv_store_recommend_list.addItemDecoration(decoration)

        pdm_rv_store_recommend_list.layoutManager = staggeredGridLayoutManager
        pdm_rv_store_recommend_list.adapter = storeRecommendAdapter
    }

    private fun initLivePicList() {
        livePicAdapter = LivePicAdapter()
        // A tap previews the adapter's full list starting at the tapped index.
        livePicAdapter?.setOnItemClickListener { view, position ->
            livePicAdapter?.let {
                showPreview(position, it.data)
            }
        }
        pdm_rv_live_pic_list.adapter = livePicAdapter
    }

    private fun initBanner() {
        bannerAdapter = BannerAdapter()
        val viewPager = findViewById<BannerViewPager<ProductDetailInfo.ProductImage, BannerViewHolder>>(R.id.pdm_vp_store_pic)
        this.mViewPager = viewPager
        // All indicator options are set before create(), which builds the banner with them.
        viewPager.apply {
            setAdapter(bannerAdapter)
            setIndicatorSlideMode(1)
            setIndicatorSliderGap(IndicatorUtils.dp2px(4f))
            setIndicatorStyle(4)
            setIndicatorHeight(IndicatorUtils.dp2px(5f))
            setIndicatorSliderColor(
                ContextCompat.getColor(this@ProductDetailMainActivity, R.color.color7FFFFFFF),
                ContextCompat.getColor(this@ProductDetailMainActivity, R.color.colorPrimary)
            )
            setIndicatorSliderWidth(IndicatorUtils.dp2px(5f), IndicatorUtils.dp2px(12f))
            create()
        }

        // Taps preview the banner list, which can contain the leading video page added in
        // setupProductInfo.
        bannerAdapter.setOnItemClickListener { view, position ->
            showPreview(position, bannerAdapter.data)
        }

        // Pauses the video on the page being left, then on the new page either restarts a finished
        // video or resumes it; picture pages clear mCurrentVideoPosition.
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                mCurrentVideoPosition?.let { index ->
                    val data = bannerAdapter.data[index]
                    if (data.isVideo) {
                        // getItemViewForPosition may give no view for a page that is not laid out,
                        // in which case nothing is paused.
                        bannerAdapter.getItemViewForPosition(index)
                            ?.findViewById<StandardGSYVideoPlayer>(R.id.video_player)?.let {
                                it.onVideoPause()
                            }
                    }
                }

                val data = bannerAdapter.data[position]
                if (data.isVideo) {
                    mCurrentVideoPosition = position
                    val player = bannerAdapter.getItemViewForPosition(position)
                        ?.findViewById<StandardGSYVideoPlayer>(R.id.video_player)

                    // A finished video is started again from the beginning; any other state is
                    // resumed, and a missing player does nothing.
                    if (player?.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                        //播放完毕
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

    private fun showPreview(position: Int, data: List<ProductDetailInfo.ProductImage>) {
        Timber.d("setOnPageClickListener")

        // A video opens VideoPlayerActivity with its source; a picture opens the preview over the
        // pictures only.
        val image = data[position]
        if (image.isVideo) {
            startActivity(
                Intent(this, VideoPlayerActivity::class.java)
                    .putExtra(
                        "videoPath",
                        image.sourceImg
                    )
            )
        } else {
            // Every video in the list is left out of pictureData and lowers the start index by
            // one, so for [video, A, B] and position 2 the preview gets [A, B] and opens at index
            // 1, which is B.
            var realPosition = position
            val pictureData = ArrayList<String>()
            data.forEach {

                if (!it.isVideo) {
                    pictureData.add(it.sourceImg)
                } else {
                    realPosition--
                }
            }

            Timber.d("realPosition:$realPosition")

            val picturePreviewData = PictureDataInfo(pictureData, desc = "")
            startActivity(
                Intent(this, PicturePreviewActivity::class.java)
                    .putExtra("picturePreviewData", picturePreviewData)
                    .putExtra("currentPage", realPosition)
            )

        }

    }

    override fun createObserver() {
        super.createObserver()
        // On success the response is stored and drawn, shopId is taken from the product, and only
        // then is the recommendation list requested, since that request needs the shop id;
        // failures show the error message.
        mViewModel.productDetailInfoLiveData.observe(this, Observer {
            parseState(it, { res ->
                productDetailInfo = res
                setupProductInfo(res)
                shopId = res.product.shop_id.toString()
                mViewModel.getStoreRecommendList(productId, shopId)
            }, { exception ->
                ToastUtils.s(this, exception.errorMsg)
            }
            )
        })

        mViewModel.storeRecommendListLiveData.observe(this, {
            // The whole list is replaced and redrawn on each response.
            parseState(it, { res ->
                storeRecommendAdapter?.data = res
                storeRecommendAdapter?.notifyDataSetChanged()
            }, { exception ->
                ToastUtils.s(this, exception.errorMsg)
            })
        })

        // On success the cached flag flips (1 becomes 0, anything else becomes 1) and the checkbox
        // is set to match; the set is not a press, so the listener does not resend.
        mViewModel.collectResultLiveData.observe(this, { it ->
            parseState(it, { res ->
                productDetailInfo?.product?.let { product ->
                    product.set_collect(if (productDetailInfo?.product?.is_collect() == 1) 0 else 1)
                }
                findViewById<CheckBox>(R.id.pdm_cb_collect_state).isChecked = productDetailInfo?.product?.is_collect() == 1
            })
        })

        mViewModel.storeCustomerServiceIdLiveData.observe(this, {
            // Builds a chat whose name is the title text shown on screen; productDetailInfo is
            // read with !!, so this expects the detail to have loaded first.
            parseState(it, { customerService ->
                val chatInfo = ChatInfo()
                chatInfo.id = customerService
                chatInfo.chatName = pdm_txt_product_title.text.toString()
                ARouter.getInstance().build("/IMModule/chatView")
                    .withSerializable("chatInfo", chatInfo)
                    .withInt("productId", productDetailInfo!!.product.product_id)
                    .withString("shopId", shopId)
                    .navigation()
            }, { ex ->
                ToastUtils.s(this, ex.errorMsg)
            })
        })

        mViewModel.userInfoLiveData.observe(this, {
            // Caches the fresh user info. For an unverified user a per-user open counter is read:
            // below 10 it is incremented (9 becomes 10), and at 10 or more the auth dialog is
            // shown and the counter no longer grows.
            parseState(it, { userInfo ->
                MmkvHelper.getInstance().putObject("userInfo", userInfo)
                if (userInfo.is_cert() != 1) {
                    val count = SPUtil.getInt(appContext, "count" + userInfo.user_id.toString())
                    LogUtils.i(count.toString() + "打开详情页的次数")
                    if (count >= 10) {
                        dialog = BuyAuthDialogNotCloseFragment()
                        dialog?.show(supportFragmentManager, "BuyAuth")


                    } else {
                        SPUtil.putInt(appContext, "count" + userInfo.user_id.toString(), count + 1)
                    }

                }
            })
        })


    }


    /**
     * 设置接口返回的商品信息
     */
    @SuppressLint("SetTextI18n")
    private fun setupProductInfo(res: ProductDetailInfo) {
        // Builds the title as flag images followed by the title text; each flag is appended only
        // when its condition holds, in the order VIP, activity, product type.
        val spanUtils = SpanUtils(appContext)
        if (res.product.is_vip() == 1) {
            spanUtils.appendImage(R.drawable.ic_product_vip_flag).appendSpace(5)
        }
        // A batch_num of 0 shows a minimum of 1 and leaves batchNum unchanged.
        if (res.product.batch_num == 0) {
            tv_num.text = "1件起批"
        } else {
            batchNum = res.product.batch_num
            tv_num.text = "$batchNum" + "件起批"
        }
        tv_sale_num.text = "已销 " + res.product.sale_num.toString()

        // The stored sellPrice also decides later what the buy button does.
        if (res.product.sell_price == "0") rl_price.gone()  else rl_price.visible()
        sellPrice = res.product.sell_price

        if (res.product.is_act() == 1) {
            spanUtils.appendImage(R.drawable.ic_product_active_flag).appendSpace(5)
        }

        // Only types 1, 2 and 3 add a flag; other values add none.
        when (res.product.product_type) {
            1 -> {
                //现货
                spanUtils.appendImage(R.drawable.ic_product_have_flag).appendSpace(5)
            }
            2 -> {
                //准备中
                spanUtils.appendImage(R.drawable.ic_product_prepered_flag).appendSpace(5)
            }
            3 -> {
                //定制
                spanUtils.appendImage(R.drawable.ic_product_custom_flag).appendSpace(5)
            }
        }
        spanUtils.append(res.product.product_title)
        pdm_txt_product_title.text = spanUtils.create()

        val userType = MmkvHelper.getInstance().getObject("userType", String::class.java)
        // Shows the single price text and hides the price container, whatever the user type.
        pdm_ll_product_price_content.gone()
        pdm_txt_product_price.visible()
        pdm_txt_product_price.text = "¥${res.product.sell_price}"
        pdm_txt_store_name.text = res.product.shop_name
        pdm_txt_store_address.text = res.product.shop_floor
        pdm_txt_product_state.text = res.product.type_name
        //设置商品规格
        val color = StringBuilder()
        val size = StringBuilder()
        // Specs under modelId 1 go to colour and all others to size. Red and Blue under model 1
        // give "Red/Blue/" before trimming.
        res.modelList.forEach { model ->
            model.specList.forEach { spec ->
                if (model.modelId == 1) {
                    color.append(spec.specName).append("/")
                } else {
                    size.append(spec.specName).append("/")
                }
            }
        }
        if (color.isNotEmpty()) {
            // deleteCharAt changes the builder itself and drops the trailing "/", so "Red/Blue/"
            // becomes "Red/Blue" when the builder is read below.
            color.deleteCharAt(color.length - 1).toString()
        }
        if (size.isNotEmpty()) {
            size.deleteCharAt(size.length - 1).toString()
        }
        pdm_txt_product_color.text = color.toString()
        pdm_txt_product_size.text = size.toString()
        pdm_txt_product_materials.text = res.product.material_name
        val productOtherInfo =
            "货号-${res.product.product_psn};品牌-${res.product.brand_name}"
        pdm_txt_product_other_info.text = productOtherInfo


        Glide.with(this)
            .load(res.product.head_img)
            .placeholder(R.drawable.ic_default_image)
            .into(pdm_iv_store_pic)
        // Only the first video is used; it is put at index 0 of the response's own image list as a
        // video entry, so the banner starts with it.
        val imgList = res.imgList
        if (res.videoList.isNotEmpty()) {
            imgList.add(
                0,
                ProductDetailInfo.ProductImage(
                    true,
                    "",
                    res.videoList[0].imgHeight,
                    res.videoList[0].imgWidth,
                    res.videoList[0].videoUrl,
                    res.videoList[0].videoImg
                )
            )
        }
        mViewPager.refreshData(imgList)
        // The description comes from the first live picture only; with an empty list its
        // visibility is left as it was.
        if (res.livePicList.isNotEmpty()) {
            if (res.livePicList[0].imgDesc.isNotEmpty()) {
                pdm_txt_product_desc.text = res.livePicList[0].imgDesc
                pdm_txt_product_desc.visible()
            } else {
                pdm_txt_product_desc.gone()
            }
        }

        livePicAdapter?.data = res.livePicList
        livePicAdapter?.notifyDataSetChanged()

        // Set without a press, so the collect listener updates the label but sends nothing.
        findViewById<CheckBox>(R.id.pdm_cb_collect_state).isChecked = res.product.is_collect() == 1

        if (isBuyerApp(this)) {

            // In buyer builds, a null or empty activity list hides the coupon row; otherwise each
            // activity becomes one tag and the row is shown.
            if (res.actList == null || res.actList.size <= 0) {
                rl_coupon.gone()
            } else {
                flowLayout?.adapter = object : TagAdapter<ProductInfo.ActBean>(res.actList.toList()) {

                    override fun getView(
                        parent: FlowLayout,
                        position: Int,
                        str: ProductInfo.ActBean?
                    ): View {
                        // Each tag inflates item_tag and shows the activity name; a null item
                        // leaves the text null.
                        val tv = LayoutInflater.from(this@ProductDetailMainActivity).inflate(
                            R.layout.item_tag,
                            parent, false
                        ) as TextView
                        tv.setText(str?.actName)
                        return tv
                    }
                }
                rl_coupon.visible()
            }


        }
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    fun onMoreClick(view: View) {
        //跳出弹窗
        val functionWin = DirectFunctionPopWin(this)

        // Shows the function popup anchored to the bottom of the window.
        functionWin.showAtLocation(this.window.decorView, Gravity.BOTTOM, -1, -1)
    }

    fun toStore(view: View) {
        // Does nothing until shopId has been set by the route or the detail response.
        if (this::shopId.isInitialized) {
            ARouter.getInstance().build("/storeModule/storeMain")
                .withString("shopId", shopId)
                .navigation()
        }
    }

    fun showProductParam(view: View) {
        // Values are null when the detail has not loaded yet.
        val dialog = ProductSpecificationDialogFragment.newInstance(
            productDetailInfo?.product?.product_psn,
            productDetailInfo?.product?.brand_name
        , productDetailInfo?.propertyList)
        dialog.show(supportFragmentManager, "dialog")

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra yields an empty id, and the fixed-id fallback used in initView is not
        // applied here; the page is then reloaded, scrolled to the top and its app bar expanded.
        productId = intent?.getStringExtra("productId") ?: ""
        mViewModel.getProductDetails(productId)
        //重新滚至到最顶部
        findViewById<NestedScrollView>(R.id.pdm_nsv_product_content).scrollTo(0, 0)
        //打开appbar
        findViewById<AppBarLayout>(R.id.pdm_abl_title).setExpanded(true)
    }


    /**
     * 联系卖家
     */
    fun contactStoreOwner(view: View) {
        // Requests the store's service id; the chat opens from the storeCustomerServiceIdLiveData
        // observer once it arrives.
        if (userType != "1" && this::shopId.isInitialized) {
            mViewModel.getStoreCustomerServiceId(shopId)
            //进入聊天页面
        }

    }

    /**
     * 跳转购物车
     */
    fun toCart(view: View) {
        // Posts the event before navigating to the buyer main screen, then closes this page.
        EventBus.getDefault().post("selHomeCart")
        ARouter.getInstance().build("/bMain/buyerMain")
            .withInt("currentPage", 7)
            .navigation()
        finish()

    }

    /**
     * 分享
     */
    fun shareProduct(view: View) {
        // Fields are null when the detail has not loaded, and shopId is sent as null when it was
        // never set.
        startActivity(
            Intent(this, ShareProductActivity::class.java)
                .putExtra("title", productDetailInfo?.product?.product_title)
                .putExtra("intro", productDetailInfo?.product?.product_intro)
                .putExtra("productSn", productDetailInfo?.product?.product_psn)
                .putParcelableArrayListExtra("livePic", productDetailInfo?.livePicList)
                .putExtra("shopId", if (this::shopId.isInitialized) shopId else null)
        )
    }

    /**
     * 购买
     */
    fun showBuyDialog(view: View) {
        // A price of "0" only shows a toast; any other price asks the view model for all
        // activities and shows the object returned by the goods-list route as a DialogFragment.
        if (sellPrice == "0"){
            ToastUtils.s(this,"亲，我们是批发平台哦！这个商家的货很牛气，想让你私信她价格。")
        }else{
            mViewModel.takeAllAct()
            ARouter
                .getInstance()
                .build("/bLive/goodsList")
                .withString("productId", productId)
                .navigation().let {
                    (it as DialogFragment).show(supportFragmentManager, "live")

                }
        }

    }
}
