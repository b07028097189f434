/*
 * Lets the user pick products from a paged, searchable list and hands the choice back to the
 * calling activity as a result. initView fills the routed fields, falls back to stored or intent
 * values for userId and shopId, wires up the list, then requests page 1. createObserver sends
 * first-page results to adapter.setList and later pages to addData. Refresh, load-more, search and
 * reload all share the mKeyWord and currentPage fields, and every full reload resets the page to
 * 1. Results leave through sendProductList, either as one tapped item or as the adapter's current
 * selection.
 */
package com.belromex.cgoods.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.callback.SuccessCallback
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.KeyBroadUtils
import com.belromex.cgoods.R
import com.belromex.cgoods.adapter.ProductInfoAdapter
import com.belromex.cgoods.databinding.ActivityChoiceGoodsProductListBinding
import com.belromex.cgoods.vm.IMProductListVM
import com.belromex.common.bean.ProductInfo
import com.belromex.common.utils.MmkvHelper

import kotlinx.android.synthetic.main.activity_choice_goods_product_list.*

class ChoiceGoodsProductListActivity :
    BaseActivity<IMProductListVM,ActivityChoiceGoodsProductListBinding>() {
    private lateinit var adapter: ProductInfoAdapter
    @Autowired
    lateinit var shopId: String

    @Autowired
    @JvmField
    var userId: String?=null

    @Autowired
    @JvmField
    var categoryType:Int = 0

    private var isSearch = false

    private var selectProductList: ArrayList<ProductInfo>? = null
    override fun layoutId(): Int {
        return R.layout.activity_choice_goods_product_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the userId and shopId checks below, because it fills those fields from
        // the intent extras.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)  //使用特定颜色
            statusBarDarkFont(true)
            fitsSystemWindows(true)
        }.init()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        @Suppress("UNCHECKED_CAST")
        selectProductList =
            intent.getSerializableExtra("productList") as ArrayList<ProductInfo>?
        if (userId == null) {
            // With no userId extra, the id stored in MMKV under "userId" is used; the later
            // userId!! calls throw if neither source supplies one.
            userId = MmkvHelper.getInstance().getObject("userId", String::class.java)
        }

        impl_iv_search.setOnClickListener {
            // Hiding the search bar also dismisses the keyboard but keeps mKeyWord, so later
            // refreshes and page loads still filter by the last searched keyword.
            isSearch = !isSearch
            if (isSearch) {
                impl_edit_container.visible()
            } else {
                impl_edit_container.gone()
                KeyBroadUtils.hideKeyboard(this)
            }
        }

        //未注入店铺ID时从 intent 读取，缺省为 "0"
        if (!this::shopId.isInitialized) {
            // Only reached when the injector found no "shopId" extra, so this read falls straight
            // through to "0".
            shopId = intent.getStringExtra("shopId") ?: "0"
        }

        initProductList()
        // The first load always uses an empty keyword, since no search has happened yet.
        mViewModel.getProductList(1, shopId, "", userId!!,categoryType)
    }

    //加载商品列表
    private fun initProductList() {
        // Registering wraps the refresh layout; the reload listener shows the loading view and
        // fetches page 1 again with the current keyword.
        loadSir = LoadSir.getDefault().register(impl_srl_content, Callback.OnReloadListener {
            loadSir.showCallback(LoadingCallback::class.java)
            currentPage = 1
            mViewModel.getProductList(1, shopId, mKeyWord, userId!!,categoryType)
        })
        // Tapping a row skips multi-select and returns only that product at once.
        adapter = ProductInfoAdapter (categoryType,OnItemClickListener { _, position ->
            val data = adapter.data[position]
            sendProductList(arrayListOf(data))
        })

        adapter.setOnChooseNumChangedListener(object : ProductInfoAdapter.OnChooseNumChangedListener {
            override fun onChooseNumChanged(num: Int) {
                impl_txt_choose_num.text = "已选" + num
            }

        })

        if (selectProductList != null) {
            // Preselects the products the caller passed under "productList", the same key
            // sendProductList writes, so a selection can round-trip between calls.
            adapter.setSel(selectProductList)
        }
        adapter.setSelectMode(1)

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.tran_10_divider)!!)

        impl_rv_product_list.addItemDecoration(dividerItemDecoration)
        impl_rv_product_list.adapter = adapter


        //设置 SmartRefreshLayout 刷新控件
        impl_srl_content.setOnRefreshListener {
            currentPage = 1
            mViewModel.getProductList(1, shopId, mKeyWord, userId!!,categoryType)
        }

        impl_srl_content.setOnLoadMoreListener {
            // The page is raised before the request, and a failed load-more lowers it again. For
            // example, if page 2 fails the counter goes back to 1, and the next load-more asks for
            // page 2 again.
            currentPage++
            mViewModel.getMoreProductList(1, shopId, currentPage, mKeyWord, userId!!,categoryType)
        }

        impl_cb_select_all.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                adapter.allChoice()
            } else {
                adapter.clearChoice()
            }
            // A full rebind so that every visible row's check state matches the change.
            adapter.notifyDataSetChanged()
        }

        impl_tv_search.setOnClickListener {
            // The keyword is stored so that later refreshes, reloads and load-more calls reuse it.
            mKeyWord = impl_edit_search.text.toString().trim()
            currentPage = 1
            mViewModel.getProductList(1, shopId, mKeyWord, userId!!,categoryType)
        }
    }

    //直接发送商品列表
    private fun sendProductList(selectProductList: ArrayList<ProductInfo>) {
        val intent = Intent()
        // The same list goes out twice, as JSON under "productInfo" and as the Serializable list
        // under "productList", for callers reading either key.
        intent.putExtra("productInfo", Gson().toJson(selectProductList))
        intent.putExtra("productList", selectProductList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    private var mKeyWord = ""

    //商品列表当前页
    private var currentPage = 1
    override fun createObserver() {
        super.createObserver()
        mViewModel.productInfoListLiveData.observe(this, Observer { resultState ->
            parseState(resultState, { productInfoList ->
                if (productInfoList.isEmpty()) {
                    impl_ll_edit_function_content.gone()
                    loadSir.showCallback(EmptyCallback::class.java)
                } else {
                    impl_ll_edit_function_content.visible()
                    loadSir.showCallback(SuccessCallback::class.java)
                }
                adapter.setList(productInfoList)
                impl_srl_content.finishRefresh(true)
            }, {
                ToastUtils.s(this, it.errorMsg)
                impl_srl_content.finishRefresh(false)
            })
        })

        //加载更多
        mViewModel.moreProductInfoListLiveData.observe(this, Observer { resultState ->
            parseState(resultState, { productInfoList ->
                adapter.addData(productInfoList)
                impl_srl_content.finishLoadMore(true)
            }, {
                ToastUtils.s(this, it.errorMsg)
                // Undoes the increment made in the load-more listener so the failed page is
                // requested again.
                currentPage--
                impl_srl_content.finishLoadMore(false)
            })
        })

    }

    // Public with a single View parameter, the signature a layout onClick attribute needs. It does
    // nothing beyond a toast unless at least one product is selected.
    fun sendSelectedProduct(view: View) {
        val selected = adapter.getSelList()
        if (selected.isNullOrEmpty()) {
            ToastUtils.s(this, "请选择商品")
            return
        }
        sendProductList(selected)
    }
}
