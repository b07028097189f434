/*
 * One page of an order-history pager: it loads one customType's orders page by page and routes
 * taps on them. Pull-to-refresh, the LoadSir retry and an "order" event all reset currentPage to
 * 1, while load-more increments it. First pages arrive on historyOrderListLiveData and rebuild the
 * adapter; later pages arrive on moreHistoryOrderListLiveData and are appended. Filter results
 * from the activity-scoped view model are taken only by the page whose customType equals the
 * pager's current index. That page also copies the activity's filter values for its later
 * requests.
 */
package com.belromex.neworder.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.common.bean.MemberInfo
import com.belromex.common.bean.ProductInfo
import com.belromex.neworder.R
import com.belromex.neworder.adapter.NewSOrderAdapter
import com.belromex.neworder.bean.NewSOrderBean
import com.belromex.neworder.databinding.FragmentHistoryOrderBinding
import com.belromex.neworder.vm.NewOrderVM
import com.belromex.res.ui.PublicDialogFragment
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.fragment_history_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Argument keys shared by newInstance and initView.
 */
private const val CATEGORY = "category"
private const val ORDER_TYPE = "type"
private const val SHOP_ID = "shop_id"
private const val USER_ID = "user_id"

class NewSHistoryFragment :
    BaseFragment<NewOrderVM, FragmentHistoryOrderBinding>(), OnRefreshListener,OnLoadMoreListener{


    private var totalCount = 0

    /**
     * Sent as the type parameter of every list request and compared with the pager's current index
     * in createObserver; -1 when no argument is given.
     */
    internal var customType: Int = -1

    //服务类型 0产品定制，1素材设计
    internal var category: Int = -1

    /**
     * Passed through toString() to every list request, so a null value is sent as the text "null".
     */
    internal var shopId: String?="0"

    internal var userId: String?=null

    private var tempUserId: String?=null
    private var tempShopId: String?=null

    internal var otherId: String?=null

    /**
     * Chooses where an avatar tap goes in initOrderList: 0 opens the store, 1 and 3 open customer
     * info, 2 opens the material store.
     */
    internal var orderType: Int = 0

    /**
     * Page of the latest request. It is reset to 1 by refresh, retry, filter results and the
     * "order" event, and increased by onLoadMore.
     */
    internal var currentPage = 1
    private var bottomCurrentPage = 1

    internal var orderAdapter: NewSOrderAdapter?=null

    /**
     * Date filter sent with every request; null until a filter result is copied from the activity.
     */
    internal var startDate: String? = null
    internal var endDate: String? = null

    internal var loadSir: LoadService<*>?=null

    private var productInfo: ProductInfo?=null

    private var userType: String?= null
    private var userInfo: MemberInfo?=null

    /**
     * Scoped to the host activity, which runs the filtered query; every page in the pager observes
     * this same LiveData.
     */
    private val activityVm: NewOrderVM by activityViewModels()
    override fun layoutId(): Int {
        return R.layout.fragment_history_order
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        arguments?.let {
            customType = it.getInt(ORDER_TYPE, -1)
            category = it.getInt(CATEGORY, -1)
            shopId = it.getString(SHOP_ID)
            userId = it.getString(USER_ID)
            tempUserId = it.getString(USER_ID)
            tempShopId = it.getString(SHOP_ID)
            otherId = it.getString("otherId")
            orderType = it.getInt("orderType")
        }
        // LoadSir wraps smart so that the empty and success states replace the refresh area. Its
        // retry callback refetches page 1 with the current filters.
        loadSir = LoadSir.getDefault().register(smart) {
            currentPage = 1
            mViewModel.getNewUserOrder(shopId.toString(),customType.toString(),currentPage,startDate,endDate)
        }
        // Initial request for page 1; the arguments must already be read, since shopId and
        // customType go into it.
        mViewModel.getNewUserOrder(shopId.toString(),customType.toString(),currentPage,startDate,endDate)

        smart.setEnableRefresh(true) //是否启用下拉刷新功能
        smart.setEnableLoadMore(true) //是否启用加载更多功能
        smart.setOnRefreshListener(this)
        smart.setOnLoadMoreListener(this)



    }

    override fun createObserver() {
        super.createObserver()
        // A first-page result replaces the whole list, or shows EmptyCallback when empty.
        // finishRefresh(true) runs either way to stop the pull-to-refresh indicator.
        mViewModel.historyOrderListLiveData.observe(this) { resultState ->
            parseState(
                resultState,
                { historyOrderList ->
                    //空布局判定
                    if (historyOrderList.isNotEmpty()) {
                        initOrderList(historyOrderList)
                        loadSir?.showCallback(SuccessCallback::class.java)
                    } else {
                        loadSir?.showCallback(EmptyCallback::class.java)
                    }
                    smart.finishRefresh(true)
                })
        }

        mViewModel.moreHistoryOrderListLiveData.observe(this) { resultState ->
            parseState(
                resultState,
                { historyOrderList ->
                    if(historyOrderList.isNotEmpty()) {
                        // Later pages are appended and an empty page adds nothing;
                        // finishLoadMore(true) ends the load-more indicator either way.
                        orderAdapter?.addData(historyOrderList)
                        orderAdapter?.notifyDataSetChanged()
                    }
                    smart.finishLoadMore(true)
                })
        }

        //订单查询项接受筛选参数
        activityVm.historyOrderListLiveData.observe(this) { resultState ->
            parseState(
                resultState,
                { historyOrderList ->
                    val activitySOrder=activity as NewSHistoryOrderActivity
                    val viewPager =
                            activitySOrder.findViewById<ViewPager>(R.id.fdm_viewpager)
                    // Every page receives this result, so only the page whose customType equals
                    // the pager's current index applies it. For example, with the pager on index
                    // 1, only the page created with type 1 reacts.
                    if (customType == viewPager.currentItem) {
                        currentPage = 1
                            // Copying the activity's filters makes later refresh and load-more
                            // requests repeat the same query.
                            startDate= activitySOrder.startDate
                            endDate=activitySOrder.endDate
                        otherId = activitySOrder.otherId
                        shopId = activitySOrder.shopId
                        if (historyOrderList.isNotEmpty()) {
                            initOrderList(historyOrderList)
                            loadSir?.showCallback(SuccessCallback::class.java)
                        } else {
                            loadSir?.showCallback(EmptyCallback::class.java)
                        }
                        smart.finishRefresh(true)

                    }
                })
        }

        // Answer to promptOrder, which the logistics button sends for an order with orderState 1.
        mViewModel.cfLiveData.observe(this) {resultState ->
            parseState(
                resultState,
                {
                    toast("已催付")
                })
        }

        mViewModel.sendLiveData.observe(this) {resultState ->
            parseState(
                resultState,
                {
                    // After sendGoods succeeds, autoRefresh triggers onRefresh, which reloads page
                    // 1 so the order shows its new state.
                    smart.autoRefresh()
                })
        }

    }

    /**
     * Builds a fresh adapter for a first page and wires all item taps. It is called for page-1
     * results from both this fragment's view model and the activity's.
     */
    internal fun initOrderList(historyOrderList: List<NewSOrderBean>) {

        //获取总共订单个数
        if (historyOrderList.size > 0)
            // The total is read from the first item's count field.
            totalCount = historyOrderList[0].count
        orderAdapter = NewSOrderAdapter()
        rv_history.adapter = orderAdapter
        if (historyOrderList.size > 0)
            orderAdapter?.setList(historyOrderList)


        // A row tap opens the order detail, with orderId passed as a string.
        orderAdapter?.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/orderModule/orderDetail")
                    .withString("orderId", orderAdapter?.getItem(position)?.orderId.toString())
                    .navigation()
        }
        orderAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {

                //点击头像
                R.id.ihov_iv_store_pic -> {
                    // Any other orderType leaves the avatar tap without effect.
                    when (orderType) {
                        //店铺详情
                        0 -> ARouter.getInstance().build("/storeModule/storeMain")
                                .withString("shopId", orderAdapter?.getItem(position)?.shopId.toString())
                                .navigation()
                        //客户详情
                        1 -> ARouter.getInstance().build("/sCustomManager/customInfo")
                                .withString("userId", orderAdapter?.getItem(position)?.userId.toString())
                                .navigation()
                        //材料商店详情
                        2 -> ARouter.getInstance().build("/materialStore/storeDetail")
                                .withString("shopId", orderAdapter?.getItem(position)?.shopId.toString())
                                .navigation()
                        //S端个人详情
                        3 -> ARouter.getInstance().build("/sCustomManager/customInfo")
                                .withString("userId", orderAdapter?.getItem(position)?.userId.toString())
                                .navigation()
                    }
                }

                //点击商品
                R.id.ihov_iv_order_pic1 -> {
                    // Category 0 opens the product detail and any other value opens the material
                    // detail. This picture uses the productId of image 0; the second picture uses
                    // image 1.
                    if (category == 0)
                        ARouter.getInstance().build("/productDetail/productDetail")
                                .withString("productId", orderAdapter?.getItem(position)?.imgList?.get(0)?.productId.toString())
                                .navigation()
                    else {
                        ARouter.getInstance().build("/materialDetail/materialDetail")
                                .withString("productId", orderAdapter?.getItem(position)?.imgList?.get(0)?.productId.toString())
                                .navigation()
                    }
                }
                R.id.ihov_iv_order_pic2 -> {
                    if (category == 0)
                        ARouter.getInstance().build("/productDetail/productDetail")
                                .withString("productId", orderAdapter?.getItem(position)?.imgList?.get(1)?.productId.toString())
                                .navigation()
                    else {
                        ARouter.getInstance().build("/materialDetail/materialDetail")
                                .withString("productId", orderAdapter?.getItem(position)?.imgList?.get(1)?.productId.toString())
                                .navigation()
                    }
                }

                //物流按钮
                R.id.tv_logistics -> {
                    // Rows without an orderId do nothing. orderState 1 sends a reminder, and
                    // orderState 2 with isPb set asks for confirmation before sendGoods.
                    // orderState 2 without isPb, and every other state, opens the invoice route
                    // with orderType 2.
                    val orderId = orderAdapter?.getItem(position)?.orderId ?: return@setOnItemChildClickListener
                    if(orderAdapter?.getItem(position)?.orderState==1)
                    {
                        mViewModel.promptOrder(orderId.toString())
                    }
                    else if(orderAdapter?.getItem(position)?.orderState==2)
                    {
                        val isPros=orderAdapter?.getItem(position)?.isPb!!
                        if(isPros){
                            PublicDialogFragment.newInstance("是否确认送货?",object : PublicDialogFragment.OnDialogClickListener{
                                override fun onClickRight() {
                                    // The orderId is read again at click time from the same
                                    // position.
                                    val orderId = orderAdapter?.getItem(position)?.orderId
                                    mViewModel.sendGoods(orderId.toString())
                                }
                            }).show(parentFragmentManager, "cancel")
                           return@setOnItemChildClickListener
                        }
                        else{
                            ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/invoice")
                                .withInt("orderId", orderId)
                                .withInt("orderType", 2)
                                .navigation()
                            return@setOnItemChildClickListener
                        }
                    }
                    else
                    {
                        ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/invoice")
                            .withInt("orderId", orderId)
                            .withInt("orderType", 2)
                            .navigation()
                    }
                }

                R.id.tv_history -> {
                    val item = orderAdapter?.getItem(position)
                    // orderAll is 1 only for an item that exists and has orderState 6. For
                    // example, state 5 gives 0 and state 6 gives 1. A null item gives 0 but is
                    // then skipped, because it has no orderId.
                    val orderState=if((item != null&& item.orderState == 5)||item == null|| item.orderState != 6){
                        0
                    }else{
                        1
                    }
                    item?.orderId?.let {
                        ARouter.getInstance().build("/orderModule/shipList")
                            .withInt("orderId", it)
                            .withInt("orderType", 2)
                            .withInt("orderAll",orderState)
                            .navigation()
                    }
                }


            }
        }
    }


    private val MARGIN = 10

    /**
     * 是否折叠
     */
    private var isFold = true


    companion object{
        /**
         * The bundle keys must match the ones initView reads; ORDER_TYPE becomes customType.
         */
        fun newInstance(type:Int,category:Int,userId:String?,shopId:String?,orderType:Int,otherId:String?): NewSHistoryFragment {
            val cf= NewSHistoryFragment()
            val bundle =Bundle()
            bundle.putInt(ORDER_TYPE,type)
            bundle.putInt(CATEGORY,category)
            bundle.putString(SHOP_ID,shopId)
            bundle.putString(USER_ID,userId)
            // orderType and otherId use literal keys, which initView reads with the same strings.
            bundle.putInt("orderType",orderType)
            bundle.putString("otherId",otherId)
            cf.arguments=bundle
            return cf
        }
    }


    //接受刷新订单事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderEvent(message: String) {
        // Any other string posted on the bus is ignored; "order" reloads page 1 with the current
        // filters.
        if ("order" == message) {
            currentPage = 1
            mViewModel.getNewUserOrder(shopId.toString(),customType.toString(),currentPage,startDate,endDate)
        }
    }

    override fun onDestroyView() {
        // Pairs with the guarded register in initView, so the fragment stops receiving events once
        // its view is gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets the page counters and requests page 1, whose answer comes back on
        // historyOrderListLiveData.
        currentPage = 1
        bottomCurrentPage = 1
        mViewModel.getNewUserOrder(shopId.toString(),customType.toString(),currentPage,startDate,endDate)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request; the result arrives on
        // moreHistoryOrderListLiveData and is appended.
        currentPage += 1
        mViewModel.getMoreNewUserOrder(shopId.toString(),customType.toString(),currentPage,startDate,endDate)
    }
}
