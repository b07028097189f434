/*
 * Displays one tab's order list. newInstance stores a type code in the arguments, and initView
 * reads it back and creates the adapter. initOrderList then wires the divider, the LoadSir wrapper
 * and the refresh and load-more listeners, and fills the adapter with a locally built nested list.
 * Retry and pull-to-refresh reset currentPage and isRefresh, and load-more advances them;
 * createObserver and lazyLoadData are empty.
 */
package com.belromex.neworder.ui

import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.neworder.R
import com.belromex.neworder.adapter.LiveOrderAdapter
import com.belromex.neworder.bean.LiveOrderBean
import com.belromex.neworder.bean.LiveOrderGoodsBean
import com.belromex.neworder.bean.LiveOrderSkuBean
import com.belromex.neworder.vm.LiveOrderVM
import kotlinx.android.synthetic.main.fragment_live_order.*

class LiveOrderFragment : BaseVmFragment<LiveOrderVM>() {
    companion object {

        /**
         * The type goes into the arguments Bundle because the system restores arguments when it
         * re-creates the fragment.
         */
        fun newInstance(type: Int): LiveOrderFragment {
            val args = Bundle()
            args.putInt("type",type)
            val fragment = LiveOrderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_live_order
    }

    private var loadSir: LoadService<Any>? = null
    private var myAdapter: LiveOrderAdapter? = null

    // Retry and refresh set these back to 1 and true; load-more adds one to the page and sets
    // isRefresh to false.
    private var currentPage = 1
    private var type = 1
    private var isRefresh = true
    override fun initView(savedInstanceState: Bundle?) {
        // Throws if the fragment was created without arguments, so instances must come from
        // newInstance.
        type= arguments?.getInt("type")?:throw NullPointerException()
        myAdapter = LiveOrderAdapter()
        initOrderList()

    }

    private fun initOrderList() {
        val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        rv_history.addItemDecoration(divider)
        // Fails at once with a NullPointerException if the divider drawable cannot be resolved.
        val drawable = ContextCompat.getDrawable(this.requireActivity(), R.drawable.gray_divider)
                ?: throw NullPointerException()
        divider.setDrawable(drawable)
        loadSir = LoadSir.getDefault().register(smart) { //重试加载逻辑
            currentPage = 1
            isRefresh = true
        }
        rv_history.adapter = myAdapter
        currentPage = 1
        smart.setOnRefreshListener {
            currentPage = 1
            isRefresh = true

        }
        smart.setOnLoadMoreListener {
            currentPage++
            isRefresh = false

        }
        // 模拟订单数据
        var list: MutableList<LiveOrderBean> = ArrayList<LiveOrderBean>()
        // The ranges are inclusive: 11 orders with 3 goods each and 3 SKUs per goods item,
        // labelled 尺寸(0) to 尺寸(2), 99 SKU entries in all.
        for (i in 0..10) {
            val list1 = ArrayList<LiveOrderGoodsBean>()
            for (j in 0..2){
                val list2 = ArrayList<LiveOrderSkuBean>()
                for(y in 0..2){
                    list2.add(LiveOrderSkuBean("黑色","尺寸($y)"))
                }
                list1.add(LiveOrderGoodsBean(list2))
            }
            list.add(LiveOrderBean(list1))
        }
        myAdapter?.setList(list)
        // Every row opens the same detail screen with no extras, whatever its position.
        myAdapter?.setOnItemClickListener { _, _, _ ->
            startActivity(Intent(activity,LiveOrderDetailActivity::class.java))
        }

    }


    override fun createObserver() {
    }

    override fun lazyLoadData() {

    }


}
