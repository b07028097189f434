/*
 * Shows the not-yet-shipped goods of one order. initView reads the order id from the arguments and
 * asks NewOrderVM to load them. createObserver then binds the result into a list and two totals. A
 * "ship" string on EventBus triggers the same load again, so whoever posts it refreshes this page.
 * The subscription is registered in initView and removed in onDestroy, and the logistics text
 * opens an invoice route for the same order.
 */
package com.belromex.neworder.ui

import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.ext.parseState
import com.belromex.neworder.R
import com.belromex.neworder.adapter.ShipNotGoodsSAdapter
import com.belromex.neworder.vm.NewOrderVM

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShipNotSFragment :BaseVmFragment<NewOrderVM>(){
    override fun layoutId(): Int  = R.layout.fragment_ship_not_s
    /**
     * Filled from the arguments in initView and reused by the refresh handler, so it must be set
     * before any "ship" event arrives.
     */
    var orderId =0
    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Requires the arguments bundle that newInstance sets; a missing bundle throws here, while
        // a missing key gives 0.
        orderId = arguments!!.getInt("orderId",0)
        mViewModel.notOutGoods(orderId.toString())
        view!!.findViewById<TextView>(R.id.tv_logistics).setOnClickListener {
            ARouter.getInstance().build("/sLogisticsServerMain/logisticsServerMain/invoice")
                .withInt("orderId",orderId)
                .withInt("orderType",2)
                .navigation()
        }
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
        mViewModel.apply {
            // Observes with the fragment as owner, so results stop being delivered once the
            // fragment is destroyed.
            notOutGoodsLiveData.observe(this@ShipNotSFragment, Observer { resultState ->
                parseState(resultState,{
                    view!!.findViewById<RecyclerView>(R.id.rv_ship).adapter = ShipNotGoodsSAdapter(it.outList)
                    view!!.findViewById<TextView>(R.id.tv_toout).text = it.tooutNum.toString()
                    // The amount gets a currency sign in front, so a value of 12.5 shows as ¥12.5.
                    view!!.findViewById<TextView>(R.id.tv_total).text = "¥"+it.tooutMoney
                })
            })
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderEvent(message: String) {
        // Any other string posted on the default bus is ignored.
        if("ship" == message){
            mViewModel.notOutGoods(orderId.toString())
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    companion object {
        /**
         * Callers must build the fragment through this method, because initView reads orderId from
         * the bundle it sets.
         */
        fun newInstance(orderId:Int):ShipNotSFragment{
            val args = Bundle()
            args.putInt("orderId",orderId)
            val fragment =
                ShipNotSFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
