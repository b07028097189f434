/*
 * Shows a market home screen as one RecyclerView whose multi-type adapter maps each item class to
 * its own binder. initView styles the status bar, registers the binders and then asks the view
 * model for the main data. The result comes back through materialMainDataListLiveData in
 * createObserver, which adds a String placeholder and replaces the adapter's whole list. Collect
 * taps on recommended products flip is_collect locally and send the new value to the view model,
 * while the view click handlers close the screen, open a popup, route to search or handle a picked
 * image.
 */
package com.belromex.smaterialmarket.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseBinderAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ProductInfo
import com.belromex.res.ui.DirectFunctionPopWin
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.adapter.ADItemBinder
import com.belromex.smaterialmarket.adapter.BannerItemBinder
import com.belromex.smaterialmarket.adapter.DemandNoticeBinder
import com.belromex.smaterialmarket.adapter.ImportFabricItemBinder
import com.belromex.smaterialmarket.adapter.KindProductBinder
import com.belromex.smaterialmarket.adapter.RecommendedBinder
import com.belromex.smaterialmarket.adapter.TopItemBinder
import com.belromex.smaterialmarket.bean.ADInfoBean
import com.belromex.smaterialmarket.bean.BannerItemBean
import com.belromex.smaterialmarket.bean.DemandNoticeBean
import com.belromex.smaterialmarket.bean.ImportFabricItemBean
import com.belromex.smaterialmarket.bean.MaterialMainDataInfo
import com.belromex.smaterialmarket.bean.RecommendedBean
import com.belromex.smaterialmarket.databinding.ActivitySMaterialMarketBinding
import com.belromex.smaterialmarket.vm.SMaterialMarketVM
import timber.log.Timber

class SMaterialMarketActivity() :
    BaseActivity<SMaterialMarketVM, ActivitySMaterialMarketBinding>() {
    /**
     * One adapter shared by initMainList, which registers the binders, and createObserver, which
     * fills it, so every item type in the list needs a binder registered here.
     */
    val adapter = BaseBinderAdapter()

    override fun layoutId(): Int = R.layout.activity_s_material_market
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()
        initMainList()
        // The adapter is already attached at this point, so the list set by the observer can show
        // at once.
        mViewModel.getMainData()

    }

    private fun initMainList() {
        val kindProductBinder =
            RecommendedBinder().apply {
                setOnRecommendChildItemClickListener(object :
                    RecommendedBinder.OnRecommendChildItemClickListener {
                    override fun onCollect(data: ProductInfo) {
                        Timber.d(data.toString())
                        // Toggles the flag: 1 becomes 0, and any other value becomes 1. The item
                        // is changed before the request is sent, so the value passed on is the new
                        // state.
                        data.is_collect =
                            if (data.is_collect != 1)
                                1
                            else
                                0

                        mViewModel.collectProduct(data.product_id, data.is_collect)
                    }
                })
            }

        adapter.apply {
            addItemBinder(BannerItemBean::class.java, BannerItemBinder())
            // Every String item in the list uses TopItemBinder, which is how the placeholder added
            // in createObserver gets shown.
            addItemBinder(String::class.java, TopItemBinder())
            addItemBinder(ImportFabricItemBean::class.java, ImportFabricItemBinder())
            addItemBinder(DemandNoticeBean::class.java, DemandNoticeBinder())
            // Recommended beans use the binder built above, so they get the collect listener.
            addItemBinder(RecommendedBean::class.java, kindProductBinder)
            addItemBinder(
                MaterialMainDataInfo.KindProductPart.KindProductInfo::class.java,
                KindProductBinder()
            )
            addItemBinder(ADInfoBean::class.java, ADItemBinder())
        }
        findViewById<RecyclerView>(R.id.asmm_rv_main_list).adapter = adapter
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.materialMainDataListLiveData.observe(this, Observer {
            parseState(it, { data ->
                // 在第二个位置插入空字符串，由 TopItemBinder 显示
                val list = data.toMutableList()
                // The index is capped at the list size, so an empty list gets the placeholder at
                // index 0 and a list of three gets it at index 1.
                list.add(minOf(1, list.size), "")
                // setList replaces all earlier items, so each emission rebuilds the whole screen.
                adapter.setList(list)
            }, { ex ->
                ToastUtils.s(this, ex.errorMsg)
            })
        })
    }

    fun closeAction(view: View) {
        finish()
    }

    fun onMoreClick(view: View) {
        DirectFunctionPopWin(this).apply {
            // The popup is anchored to the window's decor view at the bottom edge.
            showAtLocation(this@SMaterialMarketActivity.window.decorView, Gravity.BOTTOM, -1, -1)
        }
    }


    fun toSearch(view: View) {
        ARouter.getInstance()
            .build("/searchModule/searchMain")
            .withInt("searchType", 4)
            .navigation()
    }

    fun onClose(view: View) {
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 -> {
                    var intent = Intent(
                        this,
                        SMaterialMarketFindActivity::class.java
                    )
                    intent.putExtra(
                        "pic",
                        PictureSelector.obtainMultipleResult(data)[0].cutPath
                    )
                    startActivity(
                        intent
                    )
                }
            }
        }
    }
}
