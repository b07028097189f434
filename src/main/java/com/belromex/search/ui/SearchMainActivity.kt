/*
 * Runs a search screen whose behaviour depends on searchType: it shows the user's history and
 * recommended terms, fetches results as the user types, and either returns the chosen keyword to
 * the caller or opens a result route. initView injects the intent extras, reads the stored user
 * data, wires the three term lists and starts the requests. createObserver then reacts to each
 * view-model stream. A tap on a product's ask-price button saves the tapped index in
 * selectedPosition and requests a customer-service id, and the id callback reads the product at
 * that index to open a chat.
 */
package com.belromex.search.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.MemberInfo
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.divider.SpacesItemDecoration
import com.belromex.search.R
import com.belromex.search.adapter.ProductAdvertAdapter
import com.belromex.search.adapter.SearchAdapter
import com.belromex.search.adapter.ShopAdvertAdapter
import com.belromex.search.bean.SearchResultInfo
import com.belromex.search.databinding.ActivitySearchMainBinding
import com.belromex.search.vm.SearchVM

import kotlinx.android.synthetic.main.activity_search_main.*

/**
 * 搜索界面
 */
class SearchMainActivity : BaseActivity<SearchVM, ActivitySearchMainBinding>() {

    /**
     * 1.商家
     * 2.商品
     * 3.货源
     */
    @JvmField
    var searchType: Int = 3

    // Filled from the "keyword" extra and may be null when absent; it is used only as the search
    // box hint, and searchByText uses that hint as its fallback term.
    @JvmField
    var keyWord: String? = ""

    // Holds the user's own terms (userData) and is shown in asm_rv_history_list.
    private val historyAdapter = SearchAdapter(R.layout.item_quick_search_view, mutableListOf())

    // Holds the system terms (sysData) and is shown in asm_rv_recommend_list.
    private val recommendAdapter = SearchAdapter(R.layout.item_quick_search_view, mutableListOf())

    // Holds live results for the typed text; it is visible only while the pre-search panel is
    // gone.
    private val searchResultAdapter = SearchAdapter(R.layout.item_search_result_view, mutableListOf())

    // Rebuilt each time product adverts arrive; the customer-service callback reads its current
    // data.
    var productAdapter: ProductAdvertAdapter? = null

    // Index into productAdapter.data of the last product whose ask-price was tapped; it is needed
    // because the service id arrives asynchronously.
    var selectedPosition = 0

    var userType: String? = null
    var userInfo: MemberInfo? = null

    override fun layoutId(): Int = R.layout.activity_search_main

    override fun initView(savedInstanceState: Bundle?) {
        // Must run first so that searchType and keyWord hold the intent values before the hint,
        // the requests and the advert branch below read them.
        ARouter.getInstance().inject(this)
        userType = MmkvHelper.getInstance().getObject("userType",String::class.java)
        userInfo =
            MmkvHelper.getInstance().getObject("userInfo", MemberInfo::class.java)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true).init()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        asm_ed_search_text.hint = keyWord ?: ""
        initSearchHistoryList()
        initRecommendSearchList()
        initSearchResultList()
        // Type 4 uses the fabric quick-search request; every other type uses the generic one.
        if (searchType == 4)
            mViewModel.getFabricQuickSearchList(searchType)
        else
            mViewModel.getQuickSearchList(searchType)
        (asm_ed_search_text as TextView).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box restores the pre-search panel without sending a request.
                if (s.isNullOrEmpty()) {
                    asm_ll_pre_search.visible()
                    asm_rv_search_result_list.gone()
                } else {
                    // Every non-empty edit sends a request: typing "ab" queries "a" and then "ab".
                    // The results observer then switches the panels.
                    mViewModel.getSearchResultList(searchType, s.toString())
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int,
                count: Int
            ) {
            }

        })

        iv_del.setOnClickListener {
            // The clearSearchLiveData observer reloads the quick-search lists once the clear
            // succeeds.
            mViewModel.clearSearch(searchType)
        }
        // Only types 1 and 2 load adverts into rv_list; types 3 and 4 give it no adapter here.
        when (searchType) {
            1 -> mViewModel.getShopAdvert()
            2 -> mViewModel.getProductAdvert()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.quickSearchListLiveData.observe(this, Observer {
            parseState(it, { quickSearchList ->
                if (quickSearchList.userData.isNotEmpty()) {
                    historyAdapter.setList(quickSearchList.userData)
                } else {
                    asm_ll_history_content.gone()
                }
                if (quickSearchList.sysData.isNotEmpty()) {
                    recommendAdapter.setList(quickSearchList.sysData)
                } else {
                    asm_ll_recommend_content.gone()
                }
            })
        })
        mViewModel.searchResultListLiveData.observe(this, Observer {
            // The panels switch before parseState, so they switch on a failed result as well.
            asm_ll_pre_search.gone()
            asm_rv_search_result_list.visible()
            parseState(it, { searchResultInfoList ->
                searchResultAdapter.setList(searchResultInfoList)
            })
        })
        mViewModel.clearSearchLiveData.observe(this, Observer {
            parseState(it, {
                // Uses the same type dispatch as initView, so the refreshed lists match the
                // current searchType.
                if (searchType == 4)
                    mViewModel.getFabricQuickSearchList(searchType)
                else
                    mViewModel.getQuickSearchList(searchType)
            })
        })
        //商家
        mViewModel.shopAdvertLiveData.observe(this, Observer {
            parseState(it, { list ->
                val mAdapter = ShopAdvertAdapter(list)
                // Shop adverts use a three-column grid; product adverts keep rv_list's existing
                // layout manager.
                rv_list.layoutManager = GridLayoutManager(this, 3)
                mAdapter.setOnItemClickListener { adapter, view, position ->
                    ARouter.getInstance().build("/storeModule/storeMain")
                        .withString("shopId", "${list[position].shopId}")
                        .navigation()
                }
                rv_list.adapter = mAdapter
            })
        })
        //货源
        mViewModel.productAdvertLiveData.observe(this, Observer {
            parseState(it, { list ->
                productAdapter = ProductAdvertAdapter(list)
                productAdapter!!.setOnItemClickListener { adapter, view, position ->
                    ARouter.getInstance()
                        .build("/productDetail/productDetail")
                        .withString("productId", "${list[position].productId}")
                        .navigation()
                }
                productAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        /*进入店铺*/
                        R.id.irpv_txt_to_store -> {
                            ARouter.getInstance().build("/storeModule/storeMain")
                                .withString("shopId", "${list[position].shopId}").navigation()
                        }

                        /*申请报价*/
                        R.id.irpv_txt_ask_price -> {
                            LogUtils.i(userType)
                            // The quote request goes ahead only when userType is not "1", the user
                            // info is stored and is_cert() returns 1; otherwise the tap does
                            // nothing.
                            if (userType != "1"&&userInfo!=null&&userInfo!!.is_cert()==1){
                                selectedPosition = position
                                // The reply arrives on storeCustomerServiceIdLiveData, where
                                // selectedPosition identifies the product.
                                mViewModel.getStoreCustomerServiceId("${list[position].shopId}")
                            }
                        }
                    }
                }
                rv_list.adapter = productAdapter
            })
        })
        //获得客服id回调
        mViewModel.storeCustomerServiceIdLiveData.observe(this, Observer {
            parseState(it, { customerServiceId ->
                val chatInfo = ChatInfo()
                chatInfo.id = customerServiceId
                // The productId and shopId passed to the chat come from
                // productAdapter.data[selectedPosition], which is the most recently loaded product
                // list.
                ARouter.getInstance().build("/IMModule/chatView")
                    .withSerializable("chatInfo", chatInfo)
                    .withInt(
                        "productId",
                        productAdapter!!.data[selectedPosition].productId
                    )
                    .withString("shopId", "${productAdapter!!.data[selectedPosition].shopId}").navigation()
            }, { error ->
                ToastUtils.s(appContext, error.errorMsg)
            })
        })
    }

    // Separates results with the gray_divider drawable; a tap sends the row through returnResult.
    private fun initSearchResultList() {
        val itemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable =
            ContextCompat.getDrawable(this, R.drawable.gray_divider)!!
        itemDecoration.setDrawable(
            drawable
        )
        asm_rv_search_result_list.addItemDecoration(itemDecoration)
        searchResultAdapter.setOnItemClickListener { adapter, view, position ->
            returnResult(searchResultAdapter.data[position])
        }
        asm_rv_search_result_list.adapter = searchResultAdapter
    }

    private fun initRecommendSearchList() {
        // Wires historyAdapter to asm_rv_history_list with a 9dp spacing decoration, so taps on
        // history terms go through returnResult.
        asm_rv_history_list.addItemDecoration(SpacesItemDecoration(dp2px(9), 4))
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            returnResult(historyAdapter.data[position])
        }
        asm_rv_history_list.adapter = historyAdapter
    }

    private fun initSearchHistoryList() {
        // Wires recommendAdapter to asm_rv_recommend_list in the same way as the history list.
        asm_rv_recommend_list.addItemDecoration(SpacesItemDecoration(dp2px(9), 4))
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            returnResult(recommendAdapter.data[position])
        }
        asm_rv_recommend_list.adapter = recommendAdapter
    }

    // Types 1 and 2 return the keyword to the caller as a RESULT_OK intent extra named "keyword"
    // and close this screen. Types 3 and 4 open a result route and leave this screen on the stack.
    // Any other type does nothing.
    private fun returnResult(searchResultInfo: SearchResultInfo) {
        when (searchType) {
            1, 2 -> {
                val intent = Intent()
                intent.putExtra("keyword", searchResultInfo.keyName)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            3 -> {
                ARouter.getInstance().build("/bSearch/result")
                    .withString("keyword", searchResultInfo.keyName).navigation()
            }
            4 -> {
                ARouter.getInstance().build("/sMaterialKindProduct/searchResult")
                    .withString("keyword", searchResultInfo.keyName).navigation()
            }
        }
    }

    // When the box is empty, the hint (the passed-in keyWord) becomes the search term. For
    // example, a screen opened with keyword "silk" and left blank searches "silk". Both branches
    // build a SearchResultInfo with id 0.
    fun searchByText(view: View) {
        if (asm_ed_search_text.text.toString().isEmpty()) {
            val tv = asm_ed_search_text.hint.toString()
            returnResult(SearchResultInfo(0, tv))
        } else {
            val tv = asm_ed_search_text.text.toString()
            returnResult(SearchResultInfo(0, tv))
        }
    }

}
