/*
 * Shows a shop's products in a two-column list with pull-to-refresh and paging, loaded through
 * StoreVM and covered by LoadSir loading, empty and success states. Refresh resets pageIndex to 1
 * and load-more raises it. Both call getShopProduct with the shop id, the tab type and the current
 * keyword, and one result observer uses pageIndex to decide whether to replace or append the list.
 * The keyword comes from the activity-scoped StoreVM, so a search in the host reloads page 1 here.
 * Item taps open the product detail route or a customer-service chat, and the tapped item and view
 * are kept in fields until the async result arrives.
 */
package com.belromex.modulemstoredetail.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.base.getAppContext
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.common.bean.ProductInfo
import com.belromex.modulemstoredetail.R
import com.belromex.modulemstoredetail.adapter.StoreMaterialAdapter
import com.belromex.modulemstoredetail.vm.StoreVM
import com.zhpan.indicator.utils.IndicatorUtils
import kotlinx.android.synthetic.main.fragment_m_store_material.*

class MStoreMaterialFragment : BaseVmFragment<StoreVM>(),OnRefreshLoadMoreListener{
    // Assigned in initView. Its reload callback shows the loading state and then requests page 1
    // again.
    private lateinit var loadSir: LoadService<Any>
    private var mAdapter = StoreMaterialAdapter()
    private val activityVM by activityViewModels<StoreVM>()

    // The 1-based page of the latest request. The product observer reads it, so it must be updated
    // before every getShopProduct call.
    private var pageIndex = 1
    private var shopId = "0"
    private var type = 0

    private var keyword = ""
    // productInfo and collectView hold the last tapped item and view, so the collect and chat
    // observers can act on them after the network result.
    private var productInfo: ProductInfo? = null
    private var collectView: View? = null
    companion object {
        const val TYPE_VIP = 1
        const val TYPE_ALL = 0
        /**
         * The arguments are read back in initView. type is TYPE_ALL or TYPE_VIP and is sent to the
         * request as a string.
         */
        fun newInstance(shopId: String, type: Int): MStoreMaterialFragment {
            val args = Bundle()
            args.putString("shopId", shopId)
            args.putInt("type", type)
            val fragment = MStoreMaterialFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun layoutId(): Int {
        return R.layout.fragment_m_store_material
    }

    override fun initView(savedInstanceState: Bundle?) {
        shopId = arguments?.getString("shopId") ?: ""
        type = arguments?.getInt("type", 0)?:0
        fmsm_recycler.adapter = mAdapter
        // Two columns, 1dp spacing, and no spacing on the outer edges.
        fmsm_recycler.addItemDecoration(GridSpacingItemDecoration(2,IndicatorUtils.dp2px(1f),false))
        fmsm_refresh.setOnRefreshLoadMoreListener(this)
        loadSir = LoadSir.getDefault().register(fmsm_refresh) {
            loadSir.showCallback(LoadingCallback::class.java)
            onRefresh(fmsm_refresh)
        }

        mAdapter.setOnItemChildClickListener{ _, view, position ->
            productInfo = (mAdapter.data[position])
            collectView = view
            when (view.id) {
                R.id.iml_iv_subscriber-> {
                    // Sends the inverse of the view's selected state, so a selected view asks to
                    // un-collect. The view itself is flipped only once the collect observer sees
                    // success.
                    mViewModel.collectProduct(!view.isSelected,productInfo!!.product_id.toString())
                }
            }
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            productInfo = (mAdapter.data[position])
            // When is_show is 1, the detail page opens. Otherwise the material app still opens the
            // detail page, and other apps fetch the shop's customer-service id, whose observer
            // opens a chat.
            if (item.is_show == 1){
                ARouter.getInstance()
                    .build("/materialDetail/materialDetail")
                    .withString("productId", item.product_id.toString())
                    .navigation()
            }else{
                if (requireContext().isMaterialApp()){
                    ARouter.getInstance()
                        .build("/materialDetail/materialDetail")
                        .withString("productId", item.product_id.toString())
                        .navigation()
                }else{
                    mViewModel.getStoreCustomerServiceId(shopId.toInt())
                }
            }

        }

    }

    override fun lazyLoadData() {
        onRefresh(fmsm_refresh)
    }

    override fun createObserver() {
        mViewModel.collectResultLiveData.observe(this) {
            // On success the stored view's selection is flipped and copied into is_collect; an
            // unselected view becomes selected and is_collect becomes 1. On failure the error
            // message is shown as a toast.
            parseState(it, {
                collectView?.let {  view ->
                    view.isSelected = !view.isSelected
                    productInfo?.is_collect = if (view.isSelected) 1 else 0
                }             }, {
                ToastUtils.s(getAppContext(),it.message)
            })
        }
        mViewModel.getShopProductLiveData.observe(this) {
            //the first page of the "all" tab is also passed on to the activity's view model
            if (pageIndex == 1 && type == 0){
                activityVM.getShopProductLiveData.postValue(it)
            }

            parseState(it, {
                val result = it.hotlist
                if (pageIndex == 1) {
                    fmsm_refresh.finishRefresh()
                    if (result.isNullOrEmpty()) {
                        loadSir.showCallback(EmptyCallback::class.java)
                    } else {
                        loadSir.showCallback(SuccessCallback::class.java)
                    }

                    mAdapter.setNewInstance(result)
                } else {
                    mAdapter.addData(result)
                    fmsm_refresh.finishLoadMore()
                }

            }, {
                // When a later page fails, pageIndex is stepped back so the next load-more asks
                // for the same page again. A failed page 3 leaves pageIndex at 2, and the next
                // load-more requests 3. A failed first load that is still showing the loading
                // state shows the empty state instead.
                if (pageIndex > 1) {
                    pageIndex -= 1
                } else if (loadSir.currentCallback == LoadingCallback::class.java) {
                    loadSir.showCallback(EmptyCallback::class.java)
                }
                // Both indicators are stopped because the failed request may have come from either
                // refresh or load-more.
                fmsm_refresh.finishLoadMore()
                fmsm_refresh.finishRefresh()
            })
        }
        activityVM.onSearchChangedLiveData.observe(this, object : Observer<String>{
            // A new keyword always restarts from page 1 and replaces the list.
            override fun onChanged(t: String) {
                keyword = t
                onRefresh(fmsm_refresh)
            }
        })

        mViewModel.storeCustomerServiceIdLiveData.observe(this){
            parseState(it, {
                // The returned customer-service id becomes the chat target. The product and shop
                // of the last tapped item are passed along with the material flag.
                val chatInfo = ChatInfo().apply {
                    id =  it
                }
                ARouter.getInstance().build("/IMModule/chatView")
                    .withSerializable("chatInfo",chatInfo)
                    .withInt("productId",productInfo!!.product_id)
                    .withString("shopId",productInfo!!.shop_id.toString())
                    .withBoolean("ismaterial", true)
                    .navigation()



            })

        }




    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request, so the observer appends the result instead of
        // replacing the list.
        pageIndex += 1
        mViewModel.getShopProduct(shopId, type.toString(), "0", keyword, pageIndex)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        mViewModel.getShopProduct(shopId, type.toString(), "0", keyword, pageIndex)
    }
}
