/*
 * Builds a supplier home screen whose content comes from SupplierHomeVM and whose navigation goes
 * through ARouter routes. initView sets up the banners, the hot product list and the menu grid,
 * hides some sections and menu entries in the material app, and requests the first hot product
 * page. lazyLoadData requests ads, rules and shop adverts, and onResume reloads the store header
 * from MMKV and requests stats, notices and visitors. createObserver attaches one observer object
 * per LiveData, each given this fragment, so results flow back into its views and fields. Most
 * menu and click targets open only when the matching module in mainRuleInfo has isAuth == 1, and
 * show the no-auth toast otherwise.
 */
package com.belromex.shome.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gongwen.marqueen.MarqueeFactory
import com.gongwen.marqueen.MarqueeView
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.util.SmartUtil
import com.belromex.base.base.appContext
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.common.bean.StoreInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.common.utils.SPUtil
import com.belromex.res.adapter.BannerCommonAdapter
import com.belromex.res.bean.BannerBean
import com.belromex.res.viewholder.BannerCommonViewHolder
import com.belromex.shome.R
import com.belromex.shome.adapter.HomeMenuAdapter
import com.belromex.shome.adapter.HotProductAdapter
import com.belromex.shome.bean.HomeMenuBean
import com.belromex.shome.bean.HomeVisitorBean
import com.belromex.shome.bean.StoreNoticeInfo
import com.belromex.shome.databinding.FragmentSupplierHomeBinding
import com.belromex.shome.vm.SupplierHomeVM
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.utils.IndicatorUtils

/**
 * BaseFragment is typed with the view model and the generated binding, which is how mViewModel and
 * mDatabind used below get their types.
 */
class SupplierHomeFragment : BaseFragment<SupplierHomeVM, FragmentSupplierHomeBinding>() {

    /**
     * Assigned only in initMenu. Being lateinit, reading it before initMenu has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mAdapter: HomeMenuAdapter
    /**
     * This is the permission tree that every gated click reads through safe calls. This class only
     * reads it, so while it is null, every gated entry shows the no-auth toast, and so does the
     * photo entry, whose null check also fails.
     */
    var mainRuleInfo: ModuleAuthInfo? = null
    /**
     * This is the hot product page number sent to the view model. It starts at 1, load-more adds
     * one before each request, and the refresh text resets it, so two load-mores after start
     * request pages 2 and 3.
     */
    internal var currentPage = 1
    /**
     * The adapter starts with an empty list. Item clicks index its current data by position, so
     * the list must hold the rows that are on screen.
     */
    internal var hotProductAdapter = HotProductAdapter(ArrayList())
    internal var hasM: Boolean = false
    override fun layoutId(): Int = R.layout.fragment_supplier_home

    /**
     * requireView() throws if the view does not exist yet, so every lookup here depends on this
     * running after the view is created.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Binding the proxy lets layout click expressions call the ProxyClick methods, which share
        // the same permission checks as the menu.
        mDatabind.click = ProxyClick()
        initBanner()
        initHotProductList()
        // The material app hides the service row, the top container and the attention/collect row.
        // The other branch requests the main module and makes the top container and attention row
        // visible, leaving the service row as the layout sets it.
        if (requireContext().isMaterialApp()){
            requireView().findViewById<LinearLayout>(R.id.fssh_ll_my_service).gone()
            requireView().findViewById<LinearLayout>(R.id.fssh_top_container).gone()
            requireView().findViewById<TableRow>(R.id.tr_attention_collect).gone()
        }else{
            mViewModel.getMainModule("userId")
            requireView().findViewById<LinearLayout>(R.id.fssh_top_container).visible()
            requireView().findViewById<TableRow>(R.id.tr_attention_collect).visible()
        }
        initMenu()
        // The page is advanced before the request, so each later load-more asks for the next page
        // no matter how this request turns out.
        requireView().findViewById<SmartRefreshLayout>(R.id.fssh_refresh_layout).setOnLoadMoreListener {
            currentPage += 1
            mViewModel.getHotProductList(currentPage)
        }
        // Tapping the refresh text starts over from page 1 instead of appending the next page.
        requireView().findViewById<TextView>(R.id.fssh_txt_refresh).setOnClickListener {
            currentPage = 1
            mViewModel.getHotProductList(currentPage)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_attention).setOnClickListener(AttentionClickListener())
        requireView().findViewById<LinearLayout>(R.id.ll_collect).setOnClickListener(CollectClickListener())
        requireView().findViewById<LinearLayout>(R.id.ll_visitor).setOnClickListener {
            startActivity(Intent(activity, VisitorListActivity::class.java))
        }

        // This requests currentPage, which is 1 on first creation. The field keeps its last value
        // if the view is rebuilt on the same fragment instance.
        mViewModel.getHotProductList(currentPage)
        //引导提示
        if(SPUtil.getBoolean(activity,"SHomeFirst",true)){
            val fManager = SFirstDialogFragment()
            fManager.show(parentFragmentManager,"first")
            SPUtil.putBoolean(activity,"SHomeFirst",false)
        }
    }

    /**
     * The menu follows the declaration order of HomeMenuBean. In the material app the circle,
     * purchase order and sale order entries are left out, so a 10-value enum would give a 7-item
     * grid.
     */
    private fun initMenu() {
        val menuList = mutableListOf<HomeMenuBean>()
        HomeMenuBean.values().forEach {
            var needed = true
            if (requireContext().isMaterialApp()){
                if (HomeMenuBean.CIRCLE_MANAGER == it || HomeMenuBean.PURCHASE_ORDER_MANAGER == it || HomeMenuBean.SALE_ORDER_MANAGER == it){
                    needed = false
                }
            }
            if (needed){
                menuList.add(it)
            }
        }
        // The recycler gets a 5-column spacing decoration of 10dp before the adapter is set. Each
        // call adds one more decoration to that view.
        mAdapter = HomeMenuAdapter(menuList)
        requireView().findViewById<RecyclerView>(R.id.fssh_menu_recycler).addItemDecoration(
            GridSpacingItemDecoration(
                5,
                SmartUtil.dp2px(10f),
                true
            )
        )
        requireView().findViewById<RecyclerView>(R.id.fssh_menu_recycler).adapter = mAdapter
        // Each case casts the tapped item back to HomeMenuBean. For most entries it checks the
        // module's isAuth == 1, then passes that module's subModule as "ruleInfo" so the opened
        // screen can apply the sub-permissions.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            when (adapter.data[position] as HomeMenuBean) {
                HomeMenuBean.TEAM_MANAGER -> {//团队管理
                    if (mainRuleInfo?.teamMag?.isAuth == 1) {
                        ARouter.getInstance()
                            .build("/sTeamManager/teamManager")
                            .withSerializable("ruleInfo", mainRuleInfo?.teamMag?.subModule)
                            .navigation()
                    } else {
                        ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                    }
                }
                HomeMenuBean.PRODUCT_MANAGER -> { //商品管理
                    if (mainRuleInfo?.productMag?.isAuth == 1) {
                        ARouter.getInstance()
                            .build("/sProductManager/productManager")
                            .withSerializable("ruleInfo", mainRuleInfo?.productMag?.subModule)
                            .navigation()
                    } else {
                        ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                    }
                }
                HomeMenuBean.STORE_MANAGER -> { //门店管理
                    if (mainRuleInfo?.storeMag?.isAuth == 1) {
                        ARouter.getInstance()
                            .build("/sStoreManager/storeManager")
                            .withSerializable("ruleInfo", mainRuleInfo?.storeMag?.subModule)
                            .navigation()
                    } else {
                        ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                    }
                }
                HomeMenuBean.SALE_ORDER_MANAGER -> { //销售订单
                    if (mainRuleInfo?.saleMag?.isAuth == 1) {
                        ARouter.getInstance()
                            .build("/sSaleManager/saleManager")
                            .withSerializable("ruleInfo", mainRuleInfo?.saleMag?.subModule)
                            .navigation()
                    } else {
                        ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                    }
                }
                //我的采购订单
                HomeMenuBean.PURCHASE_ORDER_MANAGER -> {
                    // Purchase orders reuse the order history route with fixed orderType 2 and
                    // category_type 1, and pass no ruleInfo.
                    if (mainRuleInfo?.orderMag?.isAuth == 1) {
                        ARouter.getInstance().build("/orderModule/orderHistory")
                            .withInt("orderType", 2)
                            .withInt("category_type", 1)
                            .navigation()
                    } else {
                        ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                    }
                }
                HomeMenuBean.CUSTOMER_MANAGER -> {  //客户管理
                    if (mainRuleInfo?.customerMag?.isAuth == 1) {
                        ARouter.getInstance()
                            .build("/sCustomManager/customManager")
                            .withSerializable("ruleInfo", mainRuleInfo?.customerMag?.subModule)
                            .navigation()
                    } else {
                        ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                    }
                }
                // The values depend on the app flavour. The material app sends category_type 1 and
                // orderType 3, and otherwise 0 and 1. The check goes through the application
                // context instead of requireContext().
                HomeMenuBean.NEW_SELL_ORDER_MANAGER -> {
                    if (mainRuleInfo?.payorderMag?.isAuth == 1) {
                        ARouter.getInstance().build("/orderModule/newSOrderHistory")
                            .withInt("category_type", if (appContext.isMaterialApp()) 1 else 0)
                            .withInt("orderType", if (appContext.isMaterialApp()) 3 else 1)
                            .navigation()
                    } else {
                        ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                    }
                }
                HomeMenuBean.CIRCLE_MANAGER -> {    //圈子管理
                    if (mainRuleInfo?.circleMag?.isAuth == 1) {
                        ARouter.getInstance()
                            .build("/sCircleManager/circleManager")
                            .withSerializable("ruleInfo", mainRuleInfo?.circleMag?.subModule)
                            .navigation()
                    } else {
                        ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                    }
                }
                // This entry has no permission check and opens the sale list for every user.
                HomeMenuBean.NEW_SELL_SALE_MANAGER -> {    //新销售订单管理
                    ARouter.getInstance()
                        .build("/orderModule/saleList")
                        .navigation()
                }
                // This entry needs only a non-null productMag, whatever its isAuth value, and
                // forwards the product module's subModule.
                HomeMenuBean.PHOTO_MANAGER -> { //相册管理
                    if (mainRuleInfo?.productMag != null) {
                        ARouter.getInstance()
                            .build("/share/share")
                            .withSerializable("ruleInfo", mainRuleInfo?.productMag?.subModule)
                            .navigation()
                    } else {
                        ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The divider uses the gray_divider drawable on a vertical list. The click handler is attached
     * before the adapter is set on the recycler.
     */
    private fun initHotProductList() {
        val divider = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.gray_divider)!!)
        requireView().findViewById<RecyclerView>(R.id.fssh_rv_hot_list).addItemDecoration(divider)
        hotProductAdapter.setOnItemClickListener { adapter, view, position ->
            run {
                // Material apps open the material detail route and others open the product detail
                // route. Both pass the tapped row's productId as a string.
                if (requireContext().isMaterialApp()) {
                    ARouter.getInstance()
                        .build("/materialDetail/materialDetail")
                        .withString(
                            "productId",
                            hotProductAdapter.data[position].productId.toString()
                        ).navigation()
                } else {
                    ARouter.getInstance()
                        .build("/productDetail/productDetail")
                        .withString(
                            "productId",
                            hotProductAdapter.data[position].productId.toString()
                        ).navigation()
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.fssh_rv_hot_list).adapter = hotProductAdapter
    }

    /**
     * Both pagers get identical indicator settings. They use a 4dp gap and 5dp height, and each
     * slider is 5dp wide when unselected and 12dp when selected. No pages are supplied here;
     * create() builds each pager with these settings.
     */
    private fun initBanner() {
        requireView().findViewById<BannerViewPager<BannerBean,BannerCommonViewHolder>>(R.id.fssh_vp_store_pic)
            .apply {
                adapter = BannerCommonAdapter(this)
                setIndicatorSlideMode(1)
                setIndicatorSliderGap(IndicatorUtils.dp2px(4f))
                setIndicatorStyle(4)
                setIndicatorHeight(IndicatorUtils.dp2px(5f))
                // The first colour applies to unselected sliders and the second to the selected
                // one.
                setIndicatorSliderColor(
                    ContextCompat.getColor(requireContext(), R.color.color7FFFFFFF),//未选中状态的颜色
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)//被选中状态的颜色
                )
                setIndicatorSliderWidth(IndicatorUtils.dp2px(5f), IndicatorUtils.dp2px(12f))
            }.create()

        // This second pager repeats the setup above, so any indicator change must be made in both
        // blocks to keep them matching.
        requireView().findViewById<BannerViewPager<BannerBean,BannerCommonViewHolder>>(R.id.fssh_banner_store)
            .apply {
                adapter = BannerCommonAdapter(this)
                setIndicatorSlideMode(1)
                setIndicatorSliderGap(IndicatorUtils.dp2px(4f))
                setIndicatorStyle(4)
                setIndicatorHeight(IndicatorUtils.dp2px(5f))
                setIndicatorSliderColor(
                    ContextCompat.getColor(requireContext(), R.color.color7FFFFFFF),//未选中状态的颜色
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)//被选中状态的颜色
                )
                setIndicatorSliderWidth(IndicatorUtils.dp2px(5f), IndicatorUtils.dp2px(12f))
            }.create()
    }

    /**
     * Running on each resume, the header shows whatever StoreInfo is stored at that moment. If
     * nothing is stored, an empty URL loads, so the placeholder stays, and the name is set to an
     * empty string.
     */
    override fun onResume() {
        super.onResume()
        val storeInfo =
            MmkvHelper.getInstance().getObject("storeInfo", StoreInfo::class.java)
        Glide.with(requireContext())
            .load(storeInfo?.head_img ?: "")
            .placeholder(R.drawable.ic_default_image)
            .apply(RequestOptions.circleCropTransform())
            .into(requireView().findViewById<ImageView>(R.id.fssh_iv_store_pic))
        requireView().findViewById<TextView>(R.id.fssh_txt_store_name).text =
            storeInfo?.merchant_name ?: ""
        // Stats, notices and visitors are requested on every resume, not just once, so returning
        // to the screen refreshes them.
        mViewModel.getStoreStatData()
        mViewModel.getStoreNotice()
        mViewModel.getHomeVisitorList()
    }

    /**
     * lazyLoadData requests the store ads, the main rules and the shop adverts, passing 5 to
     * shopAdvert.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        //查询门店广告
        mViewModel.getStoreAD()
        //查询权限
        mViewModel.getMainRule()
        //获取店铺公告
        mViewModel.shopAdvert(5)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops receiving results once the view
     * is destroyed and is attached again with the new view. Each observer receives this fragment
     * so it can update the views and fields.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.storePicInfoLiveData.observe(viewLifecycleOwner, StorePicInfoObserver(this))
        mViewModel.shopAdvertLiveData.observe(viewLifecycleOwner, ShopAdvertObserver(this))
        mViewModel.storeStateInfoLiveData.observe(viewLifecycleOwner, StoreStateInfoObserver(this))
        mViewModel.storeNoticeInfoLiveData.observe(
            viewLifecycleOwner,
            StoreNoticeInfoObserver(this)
        )
        mViewModel.hotProductInfoLiveData.observe(
            viewLifecycleOwner,
            HotProductInfoObserver(this)
        )
        mViewModel.mainRuleInfoLiveData.observe(viewLifecycleOwner, MainRuleInfoObserver(this))
        mViewModel.mainModuleLiveData.observe(viewLifecycleOwner, MainModuleObserver(this))
        mViewModel.homeVisitorListLiveData.observe(
            viewLifecycleOwner,
            HomeVisitorListObserver(this)
        )

    }

    /**
     * 显示店铺公告
     */
    fun showNoticeMsg(
        noticeMarqueeFactory: MarqueeFactory<LinearLayout, StoreNoticeInfo>,
        noticeList: MutableList<StoreNoticeInfo>,
        marqueeView: MarqueeView<LinearLayout, StoreNoticeInfo>
    ) {
        // The list goes into the factory before the factory is attached, and flipping starts last.
        // Entries scroll in from the top and out at the bottom.
        noticeMarqueeFactory.setData(noticeList)
        marqueeView.setInAndOutAnim(R.anim.in_top, R.anim.out_bottom)
        marqueeView.setMarqueeFactory(noticeMarqueeFactory)
        marqueeView.startFlipping()
    }

    /**
     * 显示店铺访客
     */
    fun showVisitorMsg(
        noticeMarqueeFactory: MarqueeFactory<LinearLayout, HomeVisitorBean>,
        noticeList: MutableList<HomeVisitorBean>,
        marqueeView: MarqueeView<LinearLayout, HomeVisitorBean>
    ) {
        // This is the same sequence as the notice marquee, for visitor entries instead.
        noticeMarqueeFactory.setData(noticeList)
        marqueeView.setInAndOutAnim(R.anim.in_top, R.anim.out_bottom)
        marqueeView.setMarqueeFactory(noticeMarqueeFactory)
        marqueeView.startFlipping()
    }

    /**
     * Layout click bindings call these methods through mDatabind.click. Several mirror menu cases
     * and repeat the same isAuth checks and routes.
     */
    inner class ProxyClick {
        //进入素材市场
        fun toMaterial() {
            // This route opens without any permission check.
            ARouter.getInstance()
                .build("/sMaterialMarket/materialMarket")
                .navigation()
        }

        //采购清单
        fun toPurchase() {
            ARouter.getInstance()
                .build("/materialDemand/minePurchase")
                .navigation()
        }

        //物流服务
        fun toLogistics() {
            // The logistics screen opens with no permission check and no extras.
            ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain")
                .navigation()
        }

        //商品管理
        fun toProductManager() {
            // This is the same gate and route as the product menu entry.
            if (mainRuleInfo?.productMag?.isAuth == 1) {
                ARouter.getInstance()
                    .build("/sProductManager/productManager")
                    .withSerializable("ruleInfo", mainRuleInfo?.productMag?.subModule)
                    .navigation()
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        //团队管理
        fun toTeamManager() {
            // This is the same gate and route as the team menu entry.
            if (mainRuleInfo?.teamMag?.isAuth == 1) {
                ARouter.getInstance().build("/sTeamManager/teamManager")
                    .withSerializable("ruleInfo", mainRuleInfo?.teamMag?.subModule)
                    .navigation()
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        //门店管理
        fun toStoreManager() {
            // This is the same gate and route as the store menu entry.
            if (mainRuleInfo?.storeMag?.isAuth == 1) {
                ARouter.getInstance()
                    .build("/sStoreManager/storeManager")
                    .withSerializable("ruleInfo", mainRuleInfo?.storeMag?.subModule)
                    .navigation()
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        //销售管理
        fun toSaleManager() {
            // This is the same gate and route as the sale order menu entry.
            if (mainRuleInfo?.saleMag?.isAuth == 1) {
                ARouter.getInstance()
                    .build("/sSaleManager/saleManager")
                    .withSerializable("ruleInfo", mainRuleInfo?.saleMag?.subModule)
                    .navigation()
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        //圈子管理
        fun toCircleManager() {
            // This is the same gate and route as the circle menu entry.
            if (mainRuleInfo?.circleMag?.isAuth == 1) {
                ARouter.getInstance()
                    .build("/sCircleManager/circleManager")
                    .withSerializable("ruleInfo", mainRuleInfo?.circleMag?.subModule)
                    .navigation()
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        //客户管理
        fun toCustomManager() {
            // This is the same gate and route as the customer menu entry.
            if (mainRuleInfo?.customerMag?.isAuth == 1) {
                ARouter.getInstance()
                    .build("/sCustomManager/customManager")
                    .withSerializable("ruleInfo", mainRuleInfo?.customerMag?.subModule)
                    .navigation()
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        //门店装修
        fun toStoreDecoration() {
            // The gate is the storeMake sub-permission under the store module, not the top-level
            // store isAuth.
            if (mainRuleInfo?.storeMag?.subModule?.storeMake?.isAuth == 1) {
                ARouter.getInstance()
                    .build("/sStoreManager/storeDecoration")
                    .withSerializable(
                        "ruleInfo",
                        mainRuleInfo?.productMag?.subModule
                    )
                    .navigation()
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        //上新
        fun toLaunchProduct() {
            // The gate is the publishProduct sub-permission under the product module, and the
            // product subModule goes along as "ruleInfo".
            if (mainRuleInfo?.productMag?.subModule?.publishProduct?.isAuth == 1) {
                ARouter.getInstance()
                    .build("/sLaunchProduct/launchProduct")
                    .withSerializable(
                        "ruleInfo",
                        mainRuleInfo?.productMag?.subModule
                    )
                    .navigation()
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        //客户管理 --》 会员客户
        fun toVipCustom() {
            // This opens the customer route like toCustomManager and adds currentPage "1" as a
            // string extra.
            if (mainRuleInfo?.customerMag?.isAuth == 1) {
                ARouter.getInstance()
                    .build("/sCustomManager/customManager")
                    .withString("currentPage", "1")
                    .withSerializable("ruleInfo", mainRuleInfo?.customerMag?.subModule)
                    .navigation()
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        //促销专区
        fun toPromotionList(){
            // The gate is the saleAct sub-permission, and the promotion list receives no extras.
            if (mainRuleInfo?.saleMag?.subModule?.saleAct?.isAuth == 1) {
                ARouter.getInstance()
                    .build("/sSaleManager/promotionList")
                    .navigation()
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        //编辑店铺信息
        fun toEditProfile() {
            // Editing the profile has no permission check.
            ARouter.getInstance().build("/sProfile/profileEdit").navigation()
        }

        //成品订单
        fun toOrderManager() {
            // shopId is read from MMKV as a String. category_type is 1 in the material app and 0
            // otherwise, and no orderType is sent.
            if (mainRuleInfo?.orderMag?.isAuth == 1) {
                ARouter.getInstance().build("/orderModule/orderHistory")
                    .withString(
                        "shopId",
                        MmkvHelper.getInstance().getObject("shopId", String::class.java)
                    )
                    .withInt("category_type", if (appContext.isMaterialApp()) 1 else 0)
                    .navigation()
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        //面料订单
        fun toFabricOrderManager() {
            // This uses the same route and gate as toOrderManager, but category_type is fixed at 1
            // whatever the app flavour.
            if (mainRuleInfo?.orderMag?.isAuth == 1) {
                ARouter.getInstance().build("/orderModule/orderHistory")
                    .withString(
                        "shopId",
                        MmkvHelper.getInstance().getObject("shopId", String::class.java)
                    )
                    .withInt("category_type", 1)
                    .navigation()
            } else {
                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
            }
        }

        //设计
        fun toDesign() {}

        //拍摄
        fun toTakePhotoMarket() {}

    }

}
