/*
 * Shows one shipment's tracking number and route. initView reads the "willId" extra and asks the
 * view model for that route. createObserver watches orderWillListLiveData. The data lambda it
 * passes to parseState fills in the number, wires the copy button and lists the route entries.
 */
package com.belromex.slogisticsservermain.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.copyToClipboard
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.adapter.OrderWillAdapter
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM

class OrderWillActivity : BaseVmActivity<SLogisticsServerMainVM>() {
    override fun layoutId(): Int {
        return R.layout.activity_logistics_order_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarColor(R.color.colorPrimary)
        immersionBar.statusBarDarkFont(true)
        immersionBar.keyboardEnable(true)
        immersionBar.init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // Falls back to 0 when the extra is missing, and that 0 is still sent to getSfRoute.
        val willid = intent.getIntExtra("willId", 0);
        mViewModel.getSfRoute(willid)
    }

    override fun createObserver() {
        mViewModel.orderWillListLiveData.observe(this, Observer { resultState ->
            parseState(resultState, {

                findViewById<TextView>(R.id.tv_no).text = it.expNo
                findViewById<TextView>(R.id.tv_copy).setOnClickListener {
                    // Reads the TextView at click time, so it copies whichever expNo was shown
                    // most recently.
                    appContext.copyToClipboard(findViewById<TextView>(R.id.tv_no).text.toString())
                    ToastUtils.s(appContext,"已复制")
                }
                var list = it.routeList
                // With a null routeList, the RecyclerView keeps whatever adapter it already had,
                // or none.
                if (list != null) {
                    var adapter = OrderWillAdapter(list)
                    findViewById<RecyclerView>(R.id.rv_order).adapter = adapter
                }
            })
        })
    }
}
