/*
 * Shows a list of products picked for a live session, lets the user reorder or delete them, and
 * returns the final selection to the caller. The selection arrives as the serializable
 * "productList" extra. It is replaced by results from the product picker route and then edited in
 * place. setData rebuilds the adapter from that shared list after each change. Saving returns the
 * list both as JSON and as a serializable extra.
 */
package com.belromex.modulesliveanchor.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ProductInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulesliveanchor.R
import com.belromex.modulesliveanchor.adapter.LiveProductAdapter
import com.belromex.modulesliveanchor.vm.LivePublishAnchorVM
import com.belromex.res.utils.toast
import kotlinx.android.synthetic.main.activity_live_products.*

class LiveProductListActivity : BaseVmActivity<LivePublishAnchorVM>() {

    // Filled by the injector class from the "shopId" extra, and left uninitialized when that extra
    // is absent.
    @Autowired(name = "shopId")
    lateinit var shopId: String

    @JvmField
    @Autowired(name = "category_type")
    var categoryType: Int = 0

    // Null means no list was received, and setData then shows the empty view instead of rows.
    private var selectProductList: ArrayList<ProductInfo>? = null

    // Request code that links the picker launch to its branch in onActivityResult.
    private val REQUEST_PRODUCT_LIST = 2000

    override fun layoutId() = R.layout.activity_live_products

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimary)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        selectProductList = intent.getSerializableExtra("productList") as ArrayList<ProductInfo>?

        setData()

        // Passes the current selection so the picker can start from it; the shop id comes from
        // MMKV storage.
        iv_add.setOnClickListener {
            ARouter.getInstance()
                .build("/goods/selectProduct")
                .withInt("category_type", 0)
                .withSerializable("productList", selectProductList)
                .withString("shopId", MmkvHelper.getInstance().getObject("shopId", String::class.java))
                .navigation(this, REQUEST_PRODUCT_LIST)
        }

        // When no list was ever loaded, tapping save does nothing and the activity stays open.
        tv_save.setOnClickListener {
            selectProductList?.let { product ->
                sendProductList(product)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_PRODUCT_LIST -> {
                    data?.let {
                        val productJson = it.getStringExtra("productInfo")
                        // The serializable list replaces the selection, while the JSON copy is
                        // parsed only to decide whether to redraw.
                        val selectList = it.getSerializableExtra("productList") as ArrayList<ProductInfo>?
                        selectList?.let { select ->
                            selectProductList = select
                        }
                        val list = Gson().fromJson<List<ProductInfo>>(
                            productJson,
                            object : TypeToken<List<ProductInfo>>() {}.type
                        )
                        // Gson returns null for a null or empty string, so a result without
                        // "productInfo" updates the list but skips the redraw.
                        if (null != list) {
                            setData()
                        }
                    }
                }
            }
        }
    }

    // Builds a fresh adapter on each call, so the positions delivered to click callbacks index the
    // current list.
    fun setData() {
        selectProductList?.let { it ->
            ll_empty.gone()
            val adapter = LiveProductAdapter(it)
            rv_list.adapter = adapter
            adapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_num -> {
                        val ln = EditNumDialogFragment().apply {
                            setOnNumListener(object : EditNumDialogFragment.OnNumListener {
                                override fun setNum(num: Int) {
                                    // The clicked position is read when the dialog confirms a
                                    // number, not when it opens.
                                    setIndex(num, selectProductList!![position])
                                }
                            })
                        }
                        ln.show(supportFragmentManager, "num")
                    }
                    R.id.iv_del -> {
                        selectProductList!!.run {
                            // Removes the clicked element by value, then redraws every row.
                            remove(get(position))
                        }
                        adapter.notifyDataSetChanged()
                    }

                }

            }
        } ?:
        ll_empty.visible()
    }

    /**
     * Moves [info] to the 1-based position [num] and refreshes the list.
     */
    private fun setIndex(num: Int, info: ProductInfo) {
        // Example: moving C in [A,B,C] to 1 removes it to give [A,B], inserts at index 0 to give
        // [C,A,B], then scrolls to row 0.
        selectProductList!!.let { list ->
            if(num>list.size){
                // Shown when the number exceeds the list size, and the order stays unchanged.
                toast("请输入不大于商品数量的序号")
            }else {
                list.remove(info)
                list.add(num - 1, info)
                setData()
                rv_list.scrollToPosition(num - 1)
            }
        }
    }

    private fun sendProductList(selectProductList: ArrayList<ProductInfo>) {
        val productIntent = Intent()
        // The same list goes out twice, under the same two keys that onActivityResult reads from
        // the picker.
        productIntent.putExtra("productInfo", Gson().toJson(selectProductList))
        productIntent.putExtra("productList", selectProductList)
        this.setResult(Activity.RESULT_OK, productIntent)
        finish()
    }

    override fun createObserver() {

    }


}
