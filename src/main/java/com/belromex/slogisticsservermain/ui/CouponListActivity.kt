/*
 * Lists the coupons passed in through the intent extra "couponList" and lets the user mark one.
 * selectCoupon returns the marked coupon to the caller under "coupon" with RESULT_OK, or shows a
 * toast if none is marked.
 */
package com.belromex.slogisticsservermain.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.res.utils.toast
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.adapter.CouponSelectAdapter
import com.belromex.slogisticsservermain.bean.CouponBean
import com.belromex.slogisticsservermain.bean.CouponListBean
import com.belromex.slogisticsservermain.vm.SLogisticsServerMainVM

/**
 * Description:优惠券列表
 */
class CouponListActivity : BaseVmActivity<SLogisticsServerMainVM>() {
    /**
     * Nullable until initCouponList runs from initView; selectCoupon reads the selection through
     * it.
     */
    var myAdapter: CouponSelectAdapter? = null

    override fun createObserver() {
    }

    override fun layoutId(): Int = R.layout.activity_coupon

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).let { bar ->
            bar.fitsSystemWindows(true)
            bar.statusBarColor(R.color.colorPrimary)
            bar.statusBarDarkFont(true)
            bar.init()
        }
        findViewById<Toolbar>(R.id.toolbar).let {
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }
        // A missing extra fails the cast, and a null couponList fails the `!!` on the next line;
        // either one ends initView with an exception.
        val sList = (intent.getSerializableExtra("couponList") as CouponListBean).couponList
        initCouponList(sList!!)
    }

    /**
     * 初始化优惠券列表
     */
    fun initCouponList(list: MutableList<CouponBean>) {
        // The adapter keeps the selected position; a tap only moves it there, and nothing returns
        // until selectCoupon runs.
        myAdapter = CouponSelectAdapter(list)
        findViewById<RecyclerView>(R.id.rv_coupon).apply {
            adapter = myAdapter
        }
        myAdapter?.run {
            setOnItemClickListener { adapter, view, position ->
                myAdapter?.setSelectPos(position)
            }
        }
    }

    fun selectCoupon(view: View) {
        // getSel gives null while no item has been tapped, which leads to the toast branch instead
        // of a result.
        var sel = myAdapter?.getSel()
        if (sel != null) {
            val intent = Intent()
            intent.putExtra("coupon", sel)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            toast("请选择优惠券")
        }
    }
}
