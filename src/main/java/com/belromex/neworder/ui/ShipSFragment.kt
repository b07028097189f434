/*
 * Lists the shipped parcels of one order. initView reads the order id and requests outGoodsList
 * through NewOrderVM, and createObserver builds a fresh ShipSAdapter for each successful result.
 * Tapping a row's logistics text opens a logistics-information route with that parcel's fields.
 * Like the not-shipped page, it reloads when a "ship" string arrives on EventBus, registering in
 * initView and unregistering in onDestroy.
 */
package com.belromex.neworder.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.ext.parseState
import com.belromex.neworder.R
import com.belromex.neworder.adapter.ShipSAdapter
import com.belromex.neworder.vm.NewOrderVM

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShipSFragment :BaseVmFragment<NewOrderVM>(){
    override fun layoutId(): Int  = R.layout.fragment_ship_s
    /**
     * Nullable because it is read from the arguments with a safe call; it is turned into a string
     * for each request.
     */
    var orderId:Int? = 0

    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
         orderId = arguments?.getInt("orderId",0)
         mViewModel.outGoodsList(orderId.toString())

    }

    override fun lazyLoadData() {
    }

    /**
     * Drops the bus subscription before the base class tears the fragment down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun createObserver() {
        mViewModel.outGoodsLiveData.observe(this, Observer { resultState ->
                parseState(resultState,{
                    val adapter = ShipSAdapter(it)
                    // A new adapter replaces the old one on each result, so the click listener
                    // below is attached to each new adapter as well.
                    view!!.findViewById<RecyclerView>(R.id.rv_ship).adapter = adapter
                    // Inside this lambda, view is the tapped child, not the fragment's view, and
                    // it is still the whole result list, so position indexes into that list.
                    adapter.setOnItemChildClickListener { adapter, view, position ->
                        when(view.id){
                            R.id.tv_logistics ->{
                                // Rows whose expNo is null or empty do nothing when tapped.
                                if(it[position].expNo.isNullOrEmpty())return@setOnItemChildClickListener
                                ARouter.getInstance().build("/orderModule/LogisticsInformation")
                                    .withString("shipId",it[position].shipId.toString())
                                    .withInt("type",0)
                                    .withInt("willId",it[position].willId)
                                    .withString("expNo",it[position].expNo)
                                    .navigation()
                            }
                        }
                    }
                })
        })
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrderEvent(message: String) {
        // Uses the same filter as the not-shipped page: only "ship" triggers a reload.
        if("ship" == message){
            mViewModel.outGoodsList(orderId.toString())
        }
    }

    companion object {
        fun newInstance(orderId:Int):ShipSFragment{
            val args = Bundle()
            args.putInt("orderId",orderId)
            val  fragment = ShipSFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
