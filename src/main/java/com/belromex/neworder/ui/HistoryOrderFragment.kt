/*
 * Each page of a history-order pager is one of these fragments. It lists orders for its orderType
 * and customType, and customType equals the page's pager position. Filters come from the
 * newInstance arguments. getOrderList results replace the list and getMoreOrderList results are
 * appended, both through the fragment's own view model. The fragment also observes an
 * activity-scoped HistoryOrderVM. When that model delivers a filtered list, only the fragment
 * whose customType equals the pager's current item shows it and takes over the activity's dates
 * and ids. EventBus "order" messages and pull-to-refresh restart from page 1, and the fragment
 * stays registered with EventBus from initView until onDestroyView.
 */
package com.belromex.neworder.ui

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.neworder.R
import com.belromex.neworder.adapter.HistoryOrderAdapter
import com.belromex.neworder.bean.HistoryOrderInfo
import com.belromex.neworder.databinding.FragmentHistoryOrderBinding
import com.belromex.neworder.vm.HistoryOrderVM
import kotlinx.android.synthetic.main.fragment_history_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Argument keys shared by newInstance and initView. The "orderType" and "otherId" keys are written
 * as literals in both places.
 */
private const val CATEGORY = "category"
private const val ORDER_TYPE = "type"
private const val USER_ID = "user_id"
private const val SHOP_ID = "shop_id"

class HistoryOrderFragment : BaseFragment<HistoryOrderVM, FragmentHistoryOrderBinding>() {
    private var curState = 0
    private var userId: String? = null
    /**
     * These hold the argument ids, so pull-to-refresh can restore them after the activity's filter
     * results have overwritten shopId.
     */
    private var tempUserId: String? = null
    private var tempShopId: String? = null
    /**
     * Chooses the order-detail route and what the store picture opens. It defaults to 0 when the
     * argument is absent.
     */
    private var orderType = 0
    var otherId:String?=null
    private lateinit var adapter: HistoryOrderAdapter
    /**
     * Stays -1 when no category argument was given. Any value other than 0 then opens material
     * detail pages for the images.
     */
    private var category = -1
    /**
     * The pager position from the "type" argument. It is sent as a string filter in every request
     * and compared with the pager's current item.
     */
    var customType=-1
    var startDate: String? = null
    var endDate: String? = null
    var shopId:String?=null
    private var loadSir: LoadService<Any>? = null

    /**
     * This model is scoped to the host activity, so every page of the pager observes the same
     * instance.
     */
    private val activityVm: HistoryOrderVM by activityViewModels()
    override fun layoutId() = R.layout.fragment_history_order

    override fun initView(savedInstanceState: Bundle?) {
        // Unregistering in onDestroyView keeps a single registration per view lifetime, so a
        // recreated view can register again here.
        EventBus.getDefault().register(this)
        arguments?.let {
            customType=it.getInt(ORDER_TYPE,-1)
            category= it.getInt(CATEGORY,-1)
            shopId = it.getString(SHOP_ID)
            userId = it.getString(USER_ID)
            tempUserId = it.getString(USER_ID)
            tempShopId = it.getString(SHOP_ID)
            otherId = it.getString("otherId")
            orderType = it.getInt("orderType")
        }

        // A tap on the empty page reloads from page 1 with whatever filters are current.
        loadSir = LoadSir.getDefault().register(smart
        ) { currentPage = 1
          mViewModel.getOrderList(orderType,shopId,otherId, currentPage,startDate, endDate, customType.toString())}

        initOrderList()
        mViewModel.getOrderList(orderType,shopId,otherId, currentPage,startDate, endDate, customType.toString())

    }

    /**
     * Events are delivered on the main thread, so the request starts from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderEvent(message: String) {
        // Only the "order" message triggers a reload. It uses the current filters from page 1,
        // and the result replaces the list.
        if ("order".equals(message)) {
            currentPage = 1
            mViewModel.getOrderList(orderType,shopId,otherId, currentPage,startDate, endDate, customType.toString())
        }
    }



    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun initOrderList() {
        val data = mutableListOf<HistoryOrderInfo>()
        adapter = HistoryOrderAdapter(category,data)
        val itemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.gray_divider)!!)
        rv_history.addItemDecoration(itemDecoration)
        rv_history.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            var orderId = adapter.getItem(position).orderId
            // orderType 2 or 3 opens the "/m/" order route, and any other value opens the plain
            // order route. role_type is 1 when the app matches the category, checked with
            // isMaterialApp for category 1 and isSupplierApp for the rest.
            ARouter.getInstance().build(if ((orderType == 0) ||(orderType == 1)) "/orderModule/orderMain" else if((orderType == 2)||(orderType == 3)) "/orderModule/m/orderMain" else "/orderModule/orderMain")
                .withString("orderId", orderId.toString())
                .withString("userId", userId)
                .withInt("category_type", category)
                .withInt("role_type", if (category == 1) if (
                    (requireActivity().isMaterialApp())
                ) 1 else 0  else if (requireActivity().isSupplierApp()) 1 else 0)
                .navigation()
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ihov_iv_store_pic ->//商铺详情
                {
                    // orderType 0 and 2 open store pages on different routes for the row's shopId.
                    // Types 1 and 3 open the customer page for the row's userId, and any other
                    // value does nothing.
                    when (orderType) {
                        0 -> {
                            ARouter.getInstance()
                                .build("/storeModule/storeMain")
                                .withString("shopId", adapter.getItem(position)?.shopId)
                                .navigation()
                        }
                        1 -> {
                            ARouter.getInstance()
                                .build("/sCustomManager/customInfo")
                                .withString("userId", adapter.getItem(position)?.userId)
                                .navigation()
                        }
                        2 -> {
                            ARouter.getInstance()
                                .build("/materialStore/storeDetail")
                                .withString("shopId", adapter.getItem(position)?.shopId)
                                .navigation()
                        }
                        3 -> {
                            ARouter.getInstance()
                                .build("/sCustomManager/customInfo")
                                .withString("userId", adapter.getItem(position)?.userId)
                                .navigation()
                        }
                    }
                }
                R.id.ihov_iv_order_pic1 ->//产品详情
                {
                    // The image index matches the tapped picture: pic1 reads entry 0 and pic2
                    // reads entry 1. Category 0 opens product detail and other categories open
                    // material detail.
                    if (category==0) {
                        ARouter.getInstance()
                            .build("/productDetail/productDetail")
                            .withString("productId", adapter.getItem(position)?.imgList?.get(0)?.productId.toString())
                            .navigation()
                    } else {
                        ARouter.getInstance()
                            .build("/materialDetail/materialDetail")
                            .withString("productId", adapter.getItem(position)?.imgList?.get(0)?.productId.toString())
                            .navigation()
                    }
                }
                R.id.ihov_iv_order_pic2 -> if (category==0) {
                    ARouter.getInstance().build("/productDetail/productDetail")
                        .withString("productId", adapter.getItem(position)?.imgList?.get(1)?.productId.toString())
                        .navigation()
                } else {
                    ARouter.getInstance().build("/materialDetail/materialDetail")
                        .withString("productId", adapter.getItem(position)?.imgList?.get(1)?.productId.toString())
                        .navigation()
                }
                // The two logistics routes take the orderId as an Int. The order detail route
                // above receives it as a string.
                R.id.tv_logistics->
                    ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/invoice")
                        .withInt("orderId", adapter.getItem(position)?.orderId!!)
                        .navigation()
                R.id.tv_history->
                    ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/invoiceHistory")
                        .withInt("orderId", adapter.getItem(position)?.orderId!!)
                        .navigation()
            }
        }
        smart.setOnRefreshListener {
            startDate = null
            endDate = null
            // Pull-to-refresh clears the date range and restores the user, shop and other ids from
            // the arguments, dropping filters taken from the activity.
            userId=tempUserId
            shopId=tempShopId
            otherId=arguments?.getString("otherId")
            currentPage=1
            mViewModel.getOrderList(orderType,shopId,otherId, currentPage,startDate, endDate, customType.toString())

        }
        smart.setOnLoadMoreListener {
            // The page number is raised before the request, so the request asks for the next
            // unseen page.
            currentPage++
            mViewModel.getMoreOrderList(orderType,shopId,otherId,currentPage, startDate, endDate, customType.toString())
        }
    }

    private var currentPage = 1

    override fun createObserver() {
        super.createObserver()
        // Only the success branch is handled. A non-empty list replaces the rows and shows
        // content, and an empty list shows the empty page.
        mViewModel.historyOrderListLiveData.observe(this){
            parseState(it, {historyOrderList->
                if (historyOrderList.isNotEmpty()) {
                    adapter.setList(historyOrderList)
                    loadSir?.showCallback(SuccessCallback::class.java)
                } else {
                        loadSir?.showCallback(EmptyCallback::class.java)
                }
                smart.finishRefresh(true)
            })
        }
        mViewModel.moreHistoryOrderListLiveData.observe(this){
            parseState(it, {historyOrderList->
                if (historyOrderList.isNotEmpty()) adapter.addData(historyOrderList)
                smart.finishLoadMore(true)
            })
        }
        // Only the page currently shown in the activity's pager takes over the filtered result
        activityVm.historyOrderListLiveData.observe(this){
            parseState(it, {historyOrderList->
                val historyNewOrderActivity = activity as HistoryNewOrderActivity
                val fdm_viewpager = historyNewOrderActivity.findViewById<ViewPager>(R.id.fdm_viewpager)
                // For example, with the pager on item 2 only the fragment whose customType is 2
                // updates, and every other page ignores the result.
                if (customType==fdm_viewpager.currentItem){
                    // The activity's filters are copied in so that later load-more and "order"
                    // reloads use the same filters. Pull-to-refresh clears them again.
                    currentPage = 1
                    startDate = historyNewOrderActivity.startDate
                    endDate = historyNewOrderActivity.endDate
                    otherId = historyNewOrderActivity.otherId
                    shopId = historyNewOrderActivity.shopId
                    if (historyOrderList.isNotEmpty()) {
                        adapter.setList(historyOrderList)
                        loadSir?.showCallback(SuccessCallback::class.java)
                    } else {
                        loadSir?.showCallback(EmptyCallback::class.java)
                    }
                    smart.finishRefresh(true)
                }
            })
        }
    }

    companion object {
        /**
         * These argument keys must match the ones read in initView. ORDER_TYPE becomes customType and
         * must equal this page's pager position.
         */
        fun newInstance(type:Int,category: Int,userId:String?, shopId:String?,orderType:Int,otherId:String?): HistoryOrderFragment {
            val args = Bundle()
            args.putInt(ORDER_TYPE, type)
            args.putInt(CATEGORY, category)
            args.putString(SHOP_ID, shopId)
            args.putString(USER_ID, userId)
            // orderType and otherId are stored under literal keys. The "type" value under
            // ORDER_TYPE is a separate value.
            args.putInt("orderType", orderType)
            args.putString("otherId", otherId)
            val fragment = HistoryOrderFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
