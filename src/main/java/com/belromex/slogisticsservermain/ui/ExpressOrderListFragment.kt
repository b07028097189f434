/*
 * Shows one tab of express orders, chosen by orderType, as a paged list with pull-to-refresh,
 * load-more and an empty-state layout. Page one is fetched on lazy load, on refresh, on a
 * status-layout retry and after a successful cancel or delete. Later pages are appended, and
 * currentPage is rolled back when a page comes back empty or fails. The action button on each row
 * pays, cancels or deletes depending on orderType. The fragment also listens to the host
 * activity's shared view model, and only the tab matching the activity's currentPage applies those
 * results.
 */
package com.belromex.slogisticsservermain.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.tools.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.belromex.base.base.appContext
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.res.utils.toast
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.adapter.ExpressOrderAdapter
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM

private const val ARG_ORDER_TYPE = "orderType"

/**
 * 快递订单列表界面的Fragment
 */
class ExpressOrderListFragment : BaseVmFragment<SLogisticsServerMainVM>() {

    /**
     * 当前列表界面所在 Activity 层级的 VM
     */
    private val activityVM: SLogisticsServerMainVM by activityViewModels()

    /**
     * 页面对应的订单状态标识
     */
    private var orderType: Int = 0

    /**
     * 当前分页
     */
    private var currentPage = 1

    /**
     * 关键词
     */
    var keyword = ""

    /**
     * 列表适配器
     */
    var myAdapter: ExpressOrderAdapter? = null

    /**
     * 布局状态管理控制器
     */
    var loadSir: LoadService<*>? = null

    /**
     * Passes orderType through the arguments Bundle, so it survives fragment recreation and is
     * read back in onCreate.
     */
    companion object {
        @JvmStatic
        fun newInstance(orderType: Int) = ExpressOrderListFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_ORDER_TYPE, orderType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the adapter is never created, so the myAdapter?. calls below do
        // nothing and the RecyclerView gets a null adapter.
        arguments?.let {
            orderType = it.getInt(ARG_ORDER_TYPE, 0)
            myAdapter = ExpressOrderAdapter(ArrayList(),orderType)
        }
    }

    override fun layoutId() = R.layout.fragment_express_order_list

    override fun initView(savedInstanceState: Bundle?) {

        // The lambda runs when the user retries from a LoadSir status layout, reloading from page
        // one.
        loadSir = LoadSir.getDefault().register(
            requireView().findViewById<SmartRefreshLayout>(R.id.feol_srl_content)
        ) {
            currentPage = 1
            mViewModel.getExpressOrderList(orderType, keyword)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.feol_srl_content).setOnRefreshListener {
            currentPage = 1
            mViewModel.getExpressOrderList(orderType, keyword)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.feol_srl_content).setOnLoadMoreListener {
            // Incremented before the request; the moreExpressOrderListLiveData observer undoes it
            // on an empty or failed page. For example, a failed request for page 3 leaves
            // currentPage at 2, so the next load-more asks for 3 again.
            currentPage++
            mViewModel.getMoreExpressOrderList(orderType, keyword, currentPage)
        }

        myAdapter?.setOnItemClickListener { _, _, position ->
            // 跳转运单详情

            startActivity(Intent(requireContext(), ExpressWillDetailsActivity::class.java).putExtra("willId", myAdapter?.getItem(position)?.willId))

        }

        // One button id serves three actions: orderType 1 opens payment with willId and expBean, 2
        // cancels and 3 deletes; any other orderType ignores the tap.
        myAdapter?.setOnItemChildClickListener { _, view, position ->

            if (view.id == R.id.ieov_btn_cancel_order) {

                if (orderType == 1) {

                    // 支付订单

                    startActivity(Intent(requireContext(), OrderPayActivity::class.java).putExtra("willId",myAdapter?.getItem(position)?.willId).putExtra("expBean", myAdapter?.getItem(position)?.expBean))

                } else if (orderType == 2) {

                    // 取消订单

                    mViewModel.cancelExp(myAdapter?.getItem(position)?.willId!!)

                } else if (orderType == 3) {

                    // 删除订单

                    mViewModel.delExp(myAdapter?.getItem(position)?.willId!!)

                }

            }

        }

        requireView().findViewById<RecyclerView>(R.id.feol_rv_order_list).adapter = myAdapter
    }

    /**
     * 懒加载回调函数
     */
    override fun lazyLoadData() {
        currentPage = 1
        mViewModel.getExpressOrderList(orderType, keyword)
    }

    override fun createObserver() {
        mViewModel.expressOrderListLiveData.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {

                // An empty first page only switches to the empty layout; setList is not called, so
                // rows already in the adapter stay behind it.
                if (it.isNotEmpty()) {
                    myAdapter?.setList(it)
                    loadSir?.showSuccess()
                } else {
                    loadSir?.showCallback(EmptyCallback::class.java)
                }

                requireView().findViewById<SmartRefreshLayout>(R.id.feol_srl_content).finishRefresh()

            }, {
                ToastUtils.s(appContext, it.errorMsg)
                loadSir?.showCallback(EmptyCallback::class.java)
                // finishRefresh(false) ends the header animation as a failed refresh.
                requireView().findViewById<SmartRefreshLayout>(R.id.feol_srl_content).finishRefresh(false)
            })
        }

        mViewModel.moreExpressOrderListLiveData.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                if (it.isNotEmpty()) {
                    myAdapter?.addData(it)
                } else {
                    // 给当前页码回退一下
                    currentPage--
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.feol_srl_content).finishLoadMore()
            }, {
                // 给当前页码回退一下
                currentPage--
                ToastUtils.s(appContext, it.errorMsg)
                requireView().findViewById<SmartRefreshLayout>(R.id.feol_srl_content).finishLoadMore(false)
            })
        }

        // 监听Activity层VM的订单列表结果

        activityVM.expressOrderListLiveData.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // The host must be TrackAndTraceOrderActivity or this cast throws. Comparing its
                // currentPage with orderType means the tab's orderType doubles as its page index
                // there. This observer has no error branch, so failures from the shared view model
                // are ignored.
                if ((activity as TrackAndTraceOrderActivity).currentPage == orderType) {
                    // 仅由Activity当前显示的页面刷新列表

                    if (it.isNotEmpty()) {
                        myAdapter?.setList(it)
                        loadSir?.showSuccess()
                    } else {
                        loadSir?.showCallback(EmptyCallback::class.java)
                    }

                    requireView().findViewById<SmartRefreshLayout>(R.id.feol_srl_content).finishRefresh()
                }
            })
        }

        mViewModel.cancelOrderWillLiveData.observe(viewLifecycleOwner) {resultState ->
            parseState(resultState, {
                toast("取消成功")
                // A successful cancel reloads from page one, dropping any appended pages; the
                // delete observer below does the same.
                currentPage = 1
                mViewModel.getExpressOrderList(orderType, keyword)
            }, {
                ToastUtils.s(appContext,it.errorMsg)
            })
        }

        mViewModel.delOrderWillLiveData.observe(viewLifecycleOwner) {resultState ->
            parseState(resultState, {
                toast("删除成功")
                currentPage = 1
                mViewModel.getExpressOrderList(orderType, keyword)
            }, {
                ToastUtils.s(appContext,it.errorMsg)
            })
        }

    }
}
