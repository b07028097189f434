/*
 * Shows a paged product list for one material kind, with an optional banner and a side drawer of
 * filters and price ranges. Route extras injected by ARouter set kindId and keyword, and these
 * together with the shared searchBean go into every list request made through the view model. The
 * results come back through the LiveData handlers registered in createObserver. currentPage is
 * shared state: refresh, sort and filter actions reset it to 1, load-more advances it, and the
 * more-list handler steps it back on an empty or failed page. Tapping a product whose is_show is
 * 0, or its ask-price control, requests a customer-service id, and the handler then opens a chat
 * built from the stored productInfo.
 */
package com.belromex.smaterialproductkind.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ProductInfo
import com.belromex.res.adapter.BannerCommonAdapter
import com.belromex.res.bean.BannerBean
import com.belromex.res.divider.SpacesItemDecoration
import com.belromex.res.ui.DirectFunctionPopWin
import com.belromex.res.viewholder.BannerCommonViewHolder
import com.belromex.smaterialproductkind.R
import com.belromex.smaterialproductkind.adapter.FilterSectionAdapter
import com.belromex.smaterialproductkind.adapter.MaterialProductKindAdapter
import com.belromex.smaterialproductkind.bean.ProductFilterInfo
import com.belromex.smaterialproductkind.bean.SearchBean
import com.belromex.smaterialproductkind.bean.SectionBean
import com.belromex.smaterialproductkind.databinding.ActivitySMaterialProductKindMainBinding
import com.belromex.smaterialproductkind.vm.SMaterialProductKindMainVM
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.utils.IndicatorUtils
import kotlinx.android.synthetic.main.activity_s_material_product_kind_main.*

class SMaterialProductKindMainActivity : BaseActivity<SMaterialProductKindMainVM, ActivitySMaterialProductKindMainBinding>() {

    override fun layoutId(): Int = R.layout.activity_s_material_product_kind_main

    override fun initView(savedInstanceState: Bundle?) {
        // Injection must run first, because kindId and keyword, read just below, are filled from
        // the intent by the generated injector.
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).statusBarDarkFont(true).fitsSystemWindows(true).init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // kindId values 1 to 7 pick fixed titles. Any other value, including 0, shows the keyword
        // instead.
        findViewById<TextView>(R.id.toolbar_txt_title).text = when (kindId) {
            1 -> "进口面料"
            2 -> "国产面料"
            3 -> "进口辅料"
            4 -> "国产辅料"
            5 -> "道具中心"
            6 -> "样品中心"
            7 -> "其它"
            else -> keyword
        }
        // keyword is null when the intent has no such extra, so an empty string is stored instead.
        searchBean.keyword = keyword ?: ""
        // mViewPager is lateinit and assigned only in initBannerView, so banner data is requested
        // only from there, and only for a nonzero kind.
        if (0 != kindId) {
            initBannerView()
        }
        initProductKindList()
        initFilterList()
    }

    private fun initFilterList() {
        asmpkm_txt_filter.setOnClickListener {
            asmpkm_dl_content.openDrawer(GravityCompat.END)
        }
        with(asmpkm_rv_filter_list) {
            addItemDecoration(SpacesItemDecoration(this@SMaterialProductKindMainActivity.dp2px(10), 3))
            adapter = filterAdapter
        }
        filterAdapter.run {
            // The adapter keeps its own selection. It is read back only in toSearch through
            // getFilterResult.
            setOnItemClickListener { _, _, position ->
                setCheckItem(position)
            }
            // The filter data is requested once. The filterListDataLiveData handler flattens it
            // with getEntry.
            mViewModel.getFilterListData()
        }
        // Picking a preset writes its range into searchBean at once, but no request is sent until
        // toSearch.
        asmpkm_rg_price_content.setOnCheckedChangeListener { _, checkedId ->
            getSearchPrice(checkedId)
        }
        // Typing into either price field unchecks the preset and blanks both prices, so a preset
        // and typed values are not combined. Clearing the group calls the listener with -1, which
        // getSearchPrice ignores.
        asmpkm_ed_min_price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.apply {
                    // getSearchPrice calls setText(null), which fires this watcher with empty
                    // text. Without this check, choosing a preset would wipe the range it had just
                    // set.
                    if (p0.isNotEmpty()) {
                        asmpkm_rg_price_content.clearCheck()
                        searchBean.max_price = ""
                        searchBean.min_price = ""
                    }
                }
            }

        })
        // This field follows the same rules as the minimum field above.
        asmpkm_ed_max_price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.apply {
                    if (p0.isNotEmpty()) {
                        asmpkm_rg_price_content.clearCheck()
                        searchBean.max_price = ""
                        searchBean.min_price = ""
                    }
                }
            }

        })
        // The isPressed check limits this box to user taps. The sort listeners set isChecked =
        // false in code, and that change would otherwise trigger a second reload.
        asmpkm_cb_is_all.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                asmpkm_cb_is_all.paint.typeface = if (isChecked) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
                // type_id 0 drops the sort type. sort_id keeps whatever the sort boxes last set.
                searchBean.type_id = 0
                currentPage = 1
                mViewModel.getProductKindList(kindId, searchBean)
            }

        }
        // Price sort uses type_id 1. A checked box sends sort_id 2 and an unchecked box sends 1,
        // so each toggle reloads page 1 in the other order.
        asmpkm_cb_price_order.setOnCheckedChangeListener { _, isChecked ->
            currentPage = 1
            asmpkm_cb_is_all.isChecked = false
            asmpkm_cb_is_all.paint.typeface = Typeface.DEFAULT
            searchBean.type_id = 1
            if (isChecked) {
                searchBean.sort_id = 2
            } else {
                searchBean.sort_id = 1
            }
            mViewModel.getProductKindList(kindId, searchBean)
        }
        // Time sort works like price sort but uses type_id 2.
        asmpkm_cb_time_order.setOnCheckedChangeListener { _, isChecked ->
            currentPage = 1
            asmpkm_cb_is_all.isChecked = false
            asmpkm_cb_is_all.paint.typeface = Typeface.DEFAULT
            searchBean.type_id = 2
            if (isChecked) {
                searchBean.sort_id = 2
            } else {
                searchBean.sort_id = 1
            }
            mViewModel.getProductKindList(kindId, searchBean)
        }
    }

    private fun initProductKindList() {

        // LoadSir wraps the refresh layout, and its reload callback fetches page 1 again. The
        // returned service is kept so the list handler can switch between the content and the
        // empty view.
        with(LoadSir.getDefault().register(asmpkm_refresh_layout) {
            currentPage = 1
            mViewModel.getProductKindList(kindId, searchBean)
        }) {
            loadSir = this
        }
        adapter.setOnItemClickListener { _, _, position ->
            productInfo = adapter.getItem(position) as ProductInfo
            // A product with is_show 0 opens no detail page. It starts a chat with the shop's
            // customer service, which the storeCustomerServiceId handler launches using this
            // productInfo.
            if (productInfo?.is_show == 0) {
                mViewModel.getStoreCustomerServiceId(productInfo?.shop_id ?: 0)
            } else {
                ARouter.getInstance().build("/materialDetail/materialDetail")
                    .withString("productId", productInfo?.product_id?.toString()).navigation()
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val getProductInfo = adapter.getItem(position) as ProductInfo
            when (view.id) {
                R.id.ismrpv_txt_ask_price -> {
                    // productInfo must be set before the request, because the chat handler reads
                    // it with !!.
                    productInfo = getProductInfo
                    mViewModel.getStoreCustomerServiceId(getProductInfo.shop_id)
                }
                R.id.ismrpv_txt_to_store -> {
                    ARouter.getInstance().build("/materialStore/storeDetail")
                        .withString("shopId", getProductInfo.shop_id.toString()).navigation()
                }
                R.id.ismrpv_cb_collect_product -> {
                    // The flag is flipped on the item itself before the request: 1 becomes 0, and
                    // any other value becomes 1.
                    getProductInfo.is_collect = if (getProductInfo.is_collect == 1) 0 else 1
                    mViewModel.collectProduct(getProductInfo.product_id, getProductInfo.is_collect)
                }
            }
        }
        with(asmpkm_rv_product_list) {
            adapter = this@SMaterialProductKindMainActivity.adapter
        }
        // This is the first load of the list. Later loads of page 1 come from refresh, the sort
        // boxes, the filter search and LoadSir's reload.
        currentPage = 1
        mViewModel.getProductKindList(kindId, searchBean)
        asmpkm_refresh_layout.setOnRefreshListener {
            currentPage = 1
            mViewModel.getProductKindList(kindId, searchBean)
        }
        asmpkm_refresh_layout.setOnLoadMoreListener {
            // The page is advanced before the request. The empty-result and error branches in the
            // observer step it back.
            currentPage += 1
            mViewModel.getMoreProductKindList(kindId, searchBean, currentPage)
        }
    }

    // The banner is configured fully before create(). Its data is requested last and applied later
    // by refreshData in the banner handler.
    private fun initBannerView() {
        mViewPager = findViewById(R.id.asmpkm_bvp_banner)
        mViewPager.visible()
        mViewPager.setAdapter(BannerCommonAdapter(mViewPager))
        mViewPager.setIndicatorSlideMode(1)
        mViewPager.setIndicatorSliderGap(IndicatorUtils.dp2px(4f))
        mViewPager.setIndicatorStyle(4)
        mViewPager.setIndicatorHeight(IndicatorUtils.dp2px(5f))
        mViewPager.setIndicatorSliderColor(
            ContextCompat.getColor(mViewPager.context, R.color.color7FFFFFFF),
            ContextCompat.getColor(mViewPager.context, R.color.colorPrimary)
        )
        mViewPager.setIndicatorSliderWidth(IndicatorUtils.dp2px(5f), IndicatorUtils.dp2px(12f))
        mViewPager.create()
        mViewModel.getBannerData(kindId)
    }

    // Each LiveData result is unpacked with parseState, which takes a success lambda and, for most
    // streams, an error lambda that shows a toast.
    override fun createObserver() {
        super.createObserver()

        with(mViewModel) {
            bannerDataLiveData.observe(this@SMaterialProductKindMainActivity, Observer { resultState ->
                parseState(resultState, { bannerDataList ->
                    mViewPager.refreshData(bannerDataList)
                }, {
                    ToastUtils.s(this@SMaterialProductKindMainActivity, it.errorMsg)
                })
            })
            // A page-1 result replaces the whole list. An empty result shows EmptyCallback over
            // the list instead of clearing the adapter.
            kindProductListLiveData.observe(this@SMaterialProductKindMainActivity, Observer { resultState ->
                parseState(resultState, { productList ->
                    if (productList.isNotEmpty()) {
                        adapter.setList(productList)
                        loadSir.showSuccess()
                    } else {
                        loadSir.showCallback(EmptyCallback::class.java)
                    }
                    // finishRefresh is reached on success and also in the error branch.
                    asmpkm_refresh_layout.finishRefresh()
                }, {
                    asmpkm_refresh_layout.finishRefresh()
                    ToastUtils.s(this@SMaterialProductKindMainActivity, it.errorMsg)
                })
            })
            // Load-more pages are appended. An empty or failed page decrements currentPage, so the
            // next attempt asks for the same page again: if page 3 comes back empty, currentPage
            // returns to 2, and the next load-more requests 3.
            moreKindProductListLiveData.observe(this@SMaterialProductKindMainActivity, Observer { resultState ->
                parseState(resultState, { productList ->
                    if (productList.isNotEmpty()) {
                        adapter.addData(productList)
                    } else {
                        currentPage--
                    }
                    asmpkm_refresh_layout.finishLoadMore()
                }, {
                    currentPage--
                    asmpkm_refresh_layout.finishLoadMore()
                    ToastUtils.s(this@SMaterialProductKindMainActivity, it.errorMsg)
                })
            })
            filterListDataLiveData.observe(this@SMaterialProductKindMainActivity, Observer { resultState ->
                parseState(resultState, { productInfoList ->
                    filterAdapter.setList(getEntry(productInfoList))
                }, {
                    ToastUtils.s(this@SMaterialProductKindMainActivity, it.errorMsg)
                })
            })
            // Only a success lambda is passed here. The chat receives the customer-service id plus
            // the product and shop ids of the last product clicked.
            storeCustomerServiceIdLiveData.observe(this@SMaterialProductKindMainActivity, Observer { resultState ->
                parseState(resultState, { customerServiceId ->
                    ChatInfo().run {
                        id = customerServiceId
                        ARouter.getInstance().build("/IMModule/chatView")
                            .withSerializable("chatInfo", this)
                            .withInt("productId", productInfo!!.product_id)
                            .withString("shopId", productInfo!!.shop_id.toString())
                            .withBoolean("ismaterial", true)
                            .navigation()
                    }
                })
            }
            )
        }

    }

    // Flattens the filter types into rows for the sectioned adapter: a header row (true) for each
    // type, followed by one row per property under the same typeName. For example, type A with 2
    // properties and type B with 1 give 5 rows. Types whose typeName equals the compared label are
    // dropped entirely.
    fun getEntry(filterInfoList: List<ProductFilterInfo>): List<SectionBean> {
        val sectionBeans = mutableListOf<SectionBean>()
        for (info in filterInfoList) {
            if (info.typeName == "价格区间") {
                continue
            }
            sectionBeans.add(
                SectionBean(true, info.typeName, info)
            )
            for (property in info.propertyList) {
                sectionBeans.add(
                    SectionBean(false, info.typeName, property)
                )
            }
        }
        return sectionBeans
    }

    // Resets only the drawer controls. searchBean and the list stay as they are until toSearch.
    fun resetFilter(view: View) {
        filterAdapter.resetFilter()
        asmpkm_rg_price_content.clearCheck()
        asmpkm_ed_min_price.text = null
        asmpkm_ed_max_price.text = null
    }

    fun toSearch(view: View) {
        // searchBean is replaced by the adapter's result, so sort values set earlier remain only
        // if getFilterResult carries them. The price and keyword are then written onto the new
        // object.
        searchBean = filterAdapter.getFilterResult()
        // If a preset is checked, getSearchPrice also clears both text fields first, so the
        // typed-value checks below find them empty.
        getSearchPrice(asmpkm_rg_price_content.checkedRadioButtonId)
        if (asmpkm_ed_min_price.text.isNotEmpty()) {
            searchBean.min_price = asmpkm_ed_min_price.text.toString()
        }
        if (asmpkm_ed_max_price.text.isNotEmpty()) {
            searchBean.max_price = asmpkm_ed_max_price.text.toString()
        }
        searchBean.keyword = this.keyword ?: ""
        currentPage = 1
        mViewModel.getProductKindList(kindId, searchBean)
        asmpkm_dl_content.closeDrawers()
    }

    // Maps the checked preset to fixed min and max strings and empties both fields; for example,
    // the middle preset gives "11" and "50". Any other id, such as -1 after clearCheck, leaves
    // searchBean unchanged.
    private fun getSearchPrice(checkedId: Int) {
        if (checkedId == R.id.asmpkm_rb_low_price) {
            searchBean.min_price = "0"
            searchBean.max_price = "10"
            with(asmpkm_ed_max_price) {
                setText(null)
            }
            with(asmpkm_ed_min_price) {
                setText(null)
            }
        } else if (checkedId == R.id.asmpkm_rb_middle_price) {
            searchBean.min_price = "11"
            searchBean.max_price = "50"
            with(asmpkm_ed_max_price) {
                setText(null)
            }
            with(asmpkm_ed_min_price) {
                setText(null)
            }
        } else if (checkedId == R.id.asmpkm_rb_high_price) {
            searchBean.min_price = "50"
            searchBean.max_price = "0"
            with(asmpkm_ed_max_price) {
                setText(null)
            }
            with(asmpkm_ed_min_price) {
                setText(null)
            }
        }
    }

    // This is the last product chosen for a chat. The customer-service handler dereferences it
    // with !!.
    var productInfo: ProductInfo? = null

    private lateinit var mViewPager: BannerViewPager<BannerBean, BannerCommonViewHolder>
    // @JvmField exposes kindId and keyword as plain fields so the generated injector can assign
    // them directly. kindId stays 1 when the intent has no typeId.
    @JvmField
    var kindId = 1
    @JvmField
    var keyword: String? = ""
    private val adapter = MaterialProductKindAdapter(mutableListOf())
    private val filterAdapter = FilterSectionAdapter(
        R.layout.item_filter_view, R.layout.item_filter_section_head_view, mutableListOf()
    )
    // currentPage is shared by refresh, load-more and the list handlers; see the overview for how
    // each one moves it.
    private var currentPage = 1
    private var searchBean = SearchBean()
    // Shows the shared function popup at the bottom of the window.
    fun onMoreClick(view: View) {
        DirectFunctionPopWin(this).showAtLocation(window.decorView, Gravity.BOTTOM, -1, -1)
    }

    private var lastId = -1
}
