/*
 * Screen for sending a price offer against a need, identified by the id passed in the launching
 * intent. Products are picked on a separate screen opened through ARouter. They come back in
 * onActivityResult as a JSON list that is handed to the adapter. On submit, the offer text and the
 * joined product ids of the adapter's rows go to the view model. createObserver watches the
 * result: success shows a toast and closes the screen, and failure toasts the error message.
 */
package com.belromex.modulepurchase.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ProductInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.adapter.MaterialInfoAdapter
import com.belromex.modulepurchase.vm.PurchaseOfferPriceVM

/**
 * Request code that links the product-picker launch in addMaterial to its branch in
 * onActivityResult.
 */
const val REQUEST_PRODUCT_LIST = 2000

class PurchaseOfferPriceActivity : BaseVmActivity<PurchaseOfferPriceVM>() {
    private lateinit var mAdapter: MaterialInfoAdapter
    /**
     * Need id sent with the offer; it is -1 until initView reads the extra, which falls back to 0
     * when "needId" is missing.
     */
    private var needId = -1

    companion object {
        @JvmStatic
        fun start(context: Context, need_id: Int) {
            context.startActivity(
                Intent(context, PurchaseOfferPriceActivity::class.java).putExtra(
                    "needId",
                    need_id
                )
            )
        }
    }

    override fun layoutId() = R.layout.activity_purchase_offer_price
    override fun initView(savedInstanceState: Bundle?) {
        needId = intent.getIntExtra("needId", 0)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimary)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The adapter is created here, so onSubmit and onActivityResult rely on initView having
        // run first.
        mAdapter = MaterialInfoAdapter()
        findViewById<RecyclerView>(R.id.apop_recycler).adapter = mAdapter
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(this@PurchaseOfferPriceActivity,R.drawable.tran_10_divider)!!)
        }
        findViewById<RecyclerView>(R.id.apop_recycler).addItemDecoration(itemDecoration)
    }

    /**
     * Every row's product_id is joined with "|", so ids 3 and 7 give "3|7", and an empty list
     * gives an empty string.
     */
    fun onSubmit(view: View) {
        mViewModel.needOffer(
            offer_info = findViewById<EditText>(R.id.apop_et_offer_info).text.toString(),
            product_ids = mAdapter.data.map { it.product_id }.joinToString("|"),
            need_id = needId
        )
    }

    fun addMaterial(view: View) {
        // Opens the picker with category_type 1 and the shop id kept in MMKV under "shopId".
        ARouter.getInstance().build("/goods/selectProduct")
            .withInt("category_type", 1)
            .withString("shopId", MmkvHelper.getInstance().getObject("shopId", String::class.java))
            .navigation(this, REQUEST_PRODUCT_LIST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns here before the request code is checked.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_PRODUCT_LIST -> {
                // A null result intent returns without touching the list.
                val productJson = (data ?: return).getStringExtra("productInfo")
                // The TypeToken makes Gson build a List of ProductInfo instead of untyped maps.
                val products: List<ProductInfo> = Gson().fromJson(
                    productJson,
                    object : TypeToken<List<ProductInfo>>() {}.type
                )
                mAdapter.addData(products)
            }
        }
    }

    override fun createObserver() {
        mViewModel.needOfferLiveData.observe(this) {
            // The first lambda runs on success and the second on failure, showing its errorMsg.
            parseState(this, it, {
                ToastUtils.s(appContext, "报价成功")
                finish()
            },{
                ToastUtils.s(appContext,it.errorMsg)
            })
        }
    }
}
