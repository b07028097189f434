/*
 * Shows one type of demand items as a paged list, with a banner above it filled from the same
 * response. Refresh and load-more both call getMatNeed with pageIndex and the filter fields. The
 * getDataLiveData observer replaces the list for page 1, appends for later pages, and steps
 * pageIndex back when a request fails. Filter changes come from the activity-scoped view model and
 * restart at page 1. Taps record the tapped item, and the collect button also keeps its view, so
 * the collect response and the shared collect event can update that row.
 */
package com.belromex.modulepurchase.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ProductInfo
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.adapter.BannerAdapter
import com.belromex.modulepurchase.adapter.BannerViewHolder
import com.belromex.modulepurchase.adapter.DemandMaterialAdapter
import com.belromex.modulepurchase.bean.DemandInfoBean
import com.belromex.modulepurchase.vm.PurchaseVM
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.utils.IndicatorUtils

/**
 * 求购页面 的 子页面
 */
class DemandMaterialSubFragment : BaseVmFragment<PurchaseVM>(), OnRefreshLoadMoreListener {
    /**
     * Set in initView around the refresh layout. The data observer switches it between the empty
     * and success states, and its reload listener shows loading before refreshing.
     */
    private lateinit var loadSir: LoadService<Any>
    /**
     * Collect view and item of the last collect request. The collect response updates them.
     */
    private var collectView: View? = null
    /**
     * Set together with collectView on each collect tap. The collect response flips its
     * is_collect.
     */
    private var collectBean: DemandInfoBean? = null
    /**
     * Last tapped item. The shared collect-change observer uses it to update the matching row.
     */
    private var mDemandInfoBean: DemandInfoBean? = null

    /**
     * keyword, startDate and endDate are replaced together by the activity filter observer and
     * passed unchanged to every getMatNeed call.
     */
    private var keyword: String = ""
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Overwritten in initView from the "type" argument, which becomes 0 when the argument or the
     * arguments bundle is missing.
     */
    private var type: Int = 1


    /**
     * Attached to the banner in initView. Its pages come from good_list through refreshData.
     */
    val bannerAdapter = BannerAdapter()
    val recyclerAdapter = DemandMaterialAdapter()
    /**
     * Page 1 means a refresh: the list is replaced instead of appended to.
     */
    var pageIndex = 1

    /**
     * Scoped to the host activity, so every fragment in that activity shares this instance and its
     * filter LiveData.
     */
    val activityVm: PurchaseVM by activityViewModels()

    companion object{
        // Stores the type under the same "type" key that initView reads back.
        fun newInstance(type: Int): DemandMaterialSubFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = DemandMaterialSubFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int = R.layout.fragment_demand_material_sub

    override fun initView(savedInstanceState: Bundle?) {
        type = arguments?.getInt("type") ?: 0
        val fdms_banner = requireView().findViewById<BannerViewPager<DemandInfoBean, BannerViewHolder>>(R.id.fdms_banner)
        fdms_banner.adapter = bannerAdapter
        // All settings are chained before create(), and refreshData supplies the pages later. The
        // lifecycle registry lets the banner follow this fragment's lifecycle.
        fdms_banner.setIndicatorSlideMode(4)
            .setIndicatorSliderGap(IndicatorUtils.dp2px(6f))
            .setLifecycleRegistry(lifecycle)
            .setPageMargin(IndicatorUtils.dp2px(10f))
            .setRevealWidth(IndicatorUtils.dp2px(15f))
            .setPageStyle(8)
            .setIndicatorGravity(0)
            .setIndicatorStyle(0)
            .setIndicatorSliderWidth(IndicatorUtils.dp2px(2f), IndicatorUtils.dp2px(3f))
            .setIndicatorSliderColor(ContextCompat.getColor(requireContext(), R.color.colorE5E5E5), ContextCompat.getColor(requireContext(), R.color.textColorPrimary))
            .setIndicatorSliderRadius(IndicatorUtils.dp2px(2f), IndicatorUtils.dp2px(3f))
            .setIndicatorView(requireView().findViewById<IndicatorView>(R.id.fdms_indicator)).create()

        // The reload listener shows the loading state first, then reloads page 1 through
        // onRefresh.
        loadSir = LoadSir.getDefault().register(requireView().findViewById<SmartRefreshLayout>(R.id.fdms_refresh), object :
            Callback.OnReloadListener {
            override fun onReload(v: View) {
                loadSir.showCallback(LoadingCallback::class.java)
                onRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.fdms_refresh))
            }
        })

        val divider = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        divider.setDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.tran_10_divider)!!
        )
        requireView().findViewById<RecyclerView>(R.id.fdms_recycler).addItemDecoration(divider)
        requireView().findViewById<RecyclerView>(R.id.fdms_recycler).adapter = recyclerAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.fdms_refresh).setOnRefreshLoadMoreListener(this)

        // The tapped item is stored before navigating, so a later collectChangedLiveData event
        // updates this same row.
        recyclerAdapter.setOnItemClickListener{adapter, view, position ->
            mDemandInfoBean = recyclerAdapter.data[position]
            mDemandInfoBean?.let {
                ARouter.getInstance().build("/materialDemand/purchaseDetail").withInt("needId",it.need_id).navigation()
            }
        }

        // Child clicks also replace mDemandInfoBean, so the shared collect observer always targets
        // the last tapped row.
        recyclerAdapter.setOnItemChildClickListener { adapter, view, position ->
            mDemandInfoBean = recyclerAdapter.data[position]


            val need = mDemandInfoBean!!
            when (view.id) {
                // The requested state is the opposite of is_collect. For example, is_collect 1
                // sends collectNeed(id, 0) and anything else sends 1. The view and item are kept
                // for the response observer.
                R.id.idll_tv_subscriber -> {
                    collectView = view
                    collectBean = need
                    //收藏功能
                    if (need.is_collect == 1){
                        mViewModel.collectNeed(need.need_id,0)
                    }else{
                        //如果是是未收藏的，那么就是请求收藏接口
                        mViewModel.collectNeed(need.need_id,1)
                    }

                }
                R.id.idll_tv_offer_price ->{
                    // The chat target is the poster's user_id as a string. The product card uses
                    // the need's image, size, content and type name, with shop_id fixed at 0 and
                    // is_show at 1.
                    val chatInfo = ChatInfo()
                    chatInfo.id = need.user_id.toString()
                    val productInfo = ProductInfo()
                    productInfo.product_id = need.need_id
                    productInfo.shop_id = 0
                    productInfo.product_img = need.need_img
                    productInfo.imt_width = need.img_width
                    productInfo.img_height = need.img_height
                    productInfo.product_title = need.need_content
                    productInfo.main_label = need.type_name
                    productInfo.is_show = 1
                    ARouter.getInstance()
                        .build("/IMModule/chatView")
                        .withSerializable("chatInfo", chatInfo)
                        .withSerializable("productInfo", productInfo).withInt("productId",need.need_id).navigation()
                    mDemandInfoBean?.user_id
                }
                R.id.idll_tv_share ->{

                }
            }
        }

    }

    /**
     * Forwards pause to the banner so it follows the fragment's pause.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<BannerViewPager<DemandInfoBean, BannerViewHolder>>(R.id.fdms_banner).onPause()
    }

    /**
     * Forwards resume to the banner.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<BannerViewPager<DemandInfoBean, BannerViewHolder>>(R.id.fdms_banner).onResume()
    }

    /**
     * The first load goes through onRefresh, so it starts at page 1 with the current filters.
     */
    override fun lazyLoadData() {
        onRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.fdms_refresh))
    }

    override fun createObserver() {
        // Only the keyword and dates change. Type stays as read from the arguments, and the list
        // reloads from page 1.
        activityVm.onKeyWordChangedLiveData.observe(this){
            keyword = it.keyword
            startDate = it.startDate
            endDate = it.endDate
            onRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.fdms_refresh))
        }
        // Only the last tapped item is updated. Its row is found with indexOf in the adapter's
        // current data.
        eventViewModel.collectChangedLiveData.observe(this){ collected ->
            mDemandInfoBean?.let {
                it.is_collect = if (collected) 1 else 0
                recyclerAdapter.notifyItemChanged(recyclerAdapter.data.indexOf(it))
            }
        }
        // The new state is taken from the tapped view's selected flag rather than from is_collect.
        // The item's is_collect and the view's selected state are flipped together. Nothing
        // happens until a collect view has been tapped.
        mViewModel.collectNeedLiveData.observe(this){
            if (null != collectView) {
                if (collectView!!.isSelected) {
                    //原来是已收藏的，那么请求了接口就要变为未收藏
                    collectBean?.let {
                            it.is_collect = 0
                    }
                }else{
                    collectBean?.let {
                        it.is_collect = 1
                    }
                }
                collectView?.isSelected = !collectView!!.isSelected
            }
        }

        // Both callbacks end by finishing refresh and load-more, because either may be the request
        // in progress.
        mViewModel.getDataLiveData.observe(this) {
            parseState(it, {
                if (pageIndex == 1) {
                    // An empty first page shows the empty state. The list is still replaced, so
                    // old rows do not remain.
                    if (it.need_list.isNullOrEmpty()) {
                        loadSir.showCallback(EmptyCallback::class.java)
                    } else {
                        loadSir.showCallback(SuccessCallback::class.java)
                    }
                    recyclerAdapter.setNewInstance(it.need_list.toMutableList())
                    // With no banner goods the whole banner container is hidden. Otherwise the
                    // banner gets the new list.
                    if (it.good_list.isNullOrEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.fdms_banner_container).gone()
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.fdms_banner_container).visible()
                        requireView().findViewById<BannerViewPager<DemandInfoBean, BannerViewHolder>>(R.id.fdms_banner).refreshData(it.good_list)
                        // A single banner page hides the indicator, and two or more show it.
                        if (it.good_list.size == 1) {
                            requireView().findViewById<IndicatorView>(R.id.fdms_indicator).gone()
                        } else {
                            requireView().findViewById<IndicatorView>(R.id.fdms_indicator).visible()
                        }
                    }
                } else {
                    // Later pages are appended without touching the banner or the load state.
                    recyclerAdapter.addData(it.need_list)
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.fdms_refresh).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.fdms_refresh).finishRefresh()
            }, {
                // On failure the page is rolled back so the next load-more asks for the same page
                // again. For example, a failure at page 3 leaves pageIndex 2, and the next
                // onLoadMore requests 3 again. Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.fdms_refresh).finishLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.fdms_refresh).finishRefresh()
            })
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Increments before requesting, so pageIndex already holds the new page when the response
        // arrives.
        pageIndex++
        mViewModel.getMatNeed(type, pageIndex,keyword,startDate,endDate)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the data observer replace the list and banner.
        pageIndex = 1
        mViewModel.getMatNeed(type, pageIndex,keyword,startDate,endDate)
    }

}
