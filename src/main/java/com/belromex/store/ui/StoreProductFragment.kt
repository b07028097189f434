/*
 * Lists one store's products in one of two modes, chosen by the productType argument. A value of 3
 * shows promotions as expandable header and product nodes in a two-column grid. Any other value
 * shows the store's hot list through getStoreMainInfo. newInstance packs the arguments, onCreate
 * reads them, initView wires retry, refresh and load-more, and lazyLoadData sends the first
 * request. First-page results arrive on one LiveData per mode and replace the list. Load-more
 * results arrive on separate "more" LiveData and append to it, and currentPage is stepped back
 * when one fails. Both adapters share one tap rule that leads to the detail page, a no-permission
 * toast or a customer service chat.
 */
package com.belromex.store.ui

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.tools.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.ext.util.isSupplierCommonApp
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.divider.SpacesItemDecoration
import com.belromex.store.R
import com.belromex.store.adapter.StoreProductAdapter
import com.belromex.store.adapter.StorePromotionAdapter
import com.belromex.store.bean.PromotionProductInfo
import com.belromex.store.databinding.FragmentStoreProductBinding
import com.belromex.store.provider.ProductNode
import com.belromex.store.provider.PromotionHeaderNode
import com.belromex.store.vm.StoreMainVM

private const val ARG_STORE_ID = "storeId"
private const val ARG_PRODUCT_TYPE = "productType"

class StoreProductFragment :
    BaseFragment<StoreMainVM, FragmentStoreProductBinding>() {
    /**
     * Nullable, but every request uses storeId!!, so the fragment must be built with ARG_STORE_ID
     * set (as newInstance does) or the first load throws.
     */
    private var storeId: String? = null
    private var productType = 0 // 3 代表促销
    /**
     * Stays null until initView registers it, which is why every observer calls it through a safe
     * call.
     */
    private var loadSir: LoadService<Any>? = null
    /**
     * Both adapters are lazy, so each is built only when first used. In practice only the one
     * matching productType is ever attached to the list.
     */
    private val storeProductAdapter: StoreProductAdapter by lazy { StoreProductAdapter(R.layout.item_store_product_view, arrayListOf()) }
    private val promotionAdapter: StorePromotionAdapter by lazy { StorePromotionAdapter() }
    private var currentPage = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            storeId = it.getString(ARG_STORE_ID)
            productType = it.getInt(ARG_PRODUCT_TYPE, 0)
        }
    }

    override fun layoutId() = R.layout.fragment_store_product

    override fun initView(savedInstanceState: Bundle?) {
        // The retry callback repeats the same first-page request as a refresh, with the page reset
        // to 1.
        loadSir = LoadSir.getDefault().register(requireView().findViewById<SmartRefreshLayout>(R.id.fsp_srl_content)) {
            currentPage = 1
            if (productType == 3) {
                mViewModel.getStorePromotionInfo(storeId!!)
            } else {
                mViewModel.getStoreMainInfo(storeId!!, productType, 0, false)
            }
        }
        initProductList()
    }

    /**
     * 初始化商品展示列表
     */
    private fun initProductList() {
        // Adds 5dp spacing laid out for two columns. Only the promotion branch below sets a layout
        // manager; for other types this method sets none.
        requireView().findViewById<RecyclerView>(R.id.fsp_rv_product_list)
            .addItemDecoration(SpacesItemDecoration(requireContext().dp2px(5), 2))
        // A product with isShow other than 0 opens its detail page directly. A product with isShow
        // == 0 opens the detail page only in the supplier app. Otherwise it needs a matching user
        // type to reach the customer service chat.
        storeProductAdapter.setOnItemClickListener { adapter, view, position ->
            if (storeProductAdapter.getItem(position).isShow == 0) {
                // userType is read from MMKV as a string. "1" is allowed only in the supplier
                // common app and "0" only in the buyer app. For example, "0" in the buyer app
                // requests a customer service id, while "1" in the buyer app, or a null value,
                // shows the no-permission toast.
                val userType = MmkvHelper.getInstance()
                    .getObject("userType", String::class.java)
                if (requireContext().isSupplierApp()) {
                    ARouter.getInstance()
                        .build("/productDetail/productDetail")
                        .withString("productId", storeProductAdapter.getItem(position).productId.toString())
                        .navigation()
                } else if (!((userType == "1" && requireContext().isSupplierCommonApp()) || (userType == "0" && requireContext().isBuyerApp()))) {
                    ToastUtils.s(
                        requireContext(),
                        getString(R.string.public_no_auth_note)
                    )
                } else {
                    mViewModel.getStoreCustomerServiceId(storeId!!, storeProductAdapter.getItem(position).productId)
                }
            } else {
                ARouter.getInstance()
                    .build("/productDetail/productDetail")
                    .withString("productId", storeProductAdapter.getItem(position).productId.toString())
                    .navigation()
            }
        }
        // Header rows only toggle their expansion. Every other row is cast to ProductNode, which
        // holds for lists built by getEntity because it creates only these two node types.
        promotionAdapter.setOnItemClickListener { _, _, position ->
            if (promotionAdapter.getItem(position) is PromotionHeaderNode) {
                promotionAdapter.expandOrCollapse(position)
            } else {
                val node = promotionAdapter.getItem(position) as ProductNode
                if (node.productInfo.isShow == 0) {
                    val userType = MmkvHelper.getInstance()
                        .getObject("userType", String::class.java)
                    if (requireContext().isSupplierApp()) {
                        ARouter.getInstance()
                            .build("/productDetail/productDetail")
                            .withString("productId", node.productInfo.productId.toString())
                            .navigation()
                    } else if (!((userType == "1" && requireContext().isSupplierCommonApp()) || (userType == "0" && requireContext().isBuyerApp()))) {
                        ToastUtils.s(
                            requireContext(),
                            getString(R.string.public_no_auth_note)
                        )
                    } else {
                        mViewModel.getStoreCustomerServiceId(storeId!!, node.productInfo.productId)
                    }
                } else {
                    ARouter.getInstance()
                        .build("/productDetail/productDetail")
                        .withString("productId", node.productInfo.productId.toString())
                        .navigation()

                }
            }
        }
        // The list gets one adapter per mode. Each mode's observers only ever update that mode's
        // adapter.
        if (productType == 3) {
            requireView().findViewById<RecyclerView>(R.id.fsp_rv_product_list)
                .layoutManager = GridLayoutManager(requireContext(), 2)
            requireView().findViewById<RecyclerView>(R.id.fsp_rv_product_list)
                .adapter = promotionAdapter
        } else {
            requireView().findViewById<RecyclerView>(R.id.fsp_rv_product_list).adapter =
                storeProductAdapter
        }
        // Refresh resets to page 1 and reloads the first page for the current mode. The promotion
        // request carries no page number.
        requireView().findViewById<SmartRefreshLayout>(R.id.fsp_srl_content)
            .setOnRefreshListener {
                currentPage = 1
                if (productType == 3) {
                    mViewModel.getStorePromotionInfo(storeId!!)
                } else {
                    mViewModel.getStoreMainInfo(storeId!!, productType, 0, false)
                }
            }
        // The page is raised before the request is sent. The "more" observers lower it on failure,
        // so a failed page 2 leaves currentPage at 1 and is requested again next time.
        requireView().findViewById<SmartRefreshLayout>(R.id.fsp_srl_content)
            .setOnLoadMoreListener { currentPage += 1;if (productType == 3) {
                mViewModel.getMoreStorePromotionInfo(storeId!!, currentPage)
            } else {
                mViewModel.getMoreStoreMainInfo(storeId!!, productType, 0, currentPage)
            } }
    }

    /**
     * First load, which runs while currentPage is still at its initial value of 1.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        if (productType == 3) {
            mViewModel.getStorePromotionInfo(storeId!!)
        } else {
            mViewModel.getStoreMainInfo(storeId!!, productType, 0, false)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Results for the first page of the non-promotion mode. hotlist replaces the whole list,
        // and the refresh is marked successful even when the list is empty.
        mViewModel.storeHomeInfoLiveData.observe(viewLifecycleOwner, {
            parseState(it, { storeHomeInfo ->
                val productList = storeHomeInfo.hotlist
                if (productList.isNotEmpty()) {
                    storeProductAdapter.setList(productList)
                    loadSir?.showCallback(SuccessCallback::class.java)
                } else {
                    loadSir?.showCallback(EmptyCallback::class.java)
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.fsp_srl_content)
                    .finishRefresh(true)
            }, { appException ->
                ToastUtils.s(requireContext(), appException.errorMsg)
                // A failed first page shows the empty state plus a toast. There is no separate
                // error state.
                loadSir?.showCallback(EmptyCallback::class.java)
                requireView().findViewById<SmartRefreshLayout>(R.id.fsp_srl_content)
                    .finishRefresh(false)
            })
        })
        // Appends the next page of hotlist. An empty page just ends the load-more. A failure only
        // rolls the page back, with no toast.
        mViewModel.moreStoreHomeInfoData.observe(viewLifecycleOwner, {
            parseState(it, { storeHomeInfo ->
                val productList = storeHomeInfo.hotlist
                if (productList.isNotEmpty()) {
                    storeProductAdapter.addData(productList)
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.fsp_srl_content)
                    .finishLoadMore(true)
            }, { _ ->
                currentPage -= 1
                requireView().findViewById<SmartRefreshLayout>(R.id.fsp_srl_content)
                    .finishLoadMore(false)
            })
        })
        // Promotion groups are converted into header nodes before they replace the list, so an
        // empty result shows the empty state instead.
        mViewModel.storePromotionInfoLiveData.observe(viewLifecycleOwner, {
            parseState(it, { promotionList ->
                if (promotionList.isNotEmpty()) {
                    promotionAdapter.setList(getEntity(promotionList))
                    loadSir?.showCallback(SuccessCallback::class.java)
                } else {
                    loadSir?.showCallback(EmptyCallback::class.java)
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.fsp_srl_content)
                    .finishRefresh(true)
            }, { appException ->
                ToastUtils.s(requireContext(), appException.errorMsg)
                loadSir?.showCallback(EmptyCallback::class.java)
                requireView().findViewById<SmartRefreshLayout>(R.id.fsp_srl_content)
                    .finishRefresh(false)
            })
        })
        // Appends further promotion groups as new header nodes. Failure handling matches the
        // non-promotion load-more above.
        mViewModel.moreStorePromotionInfoLiveData.observe(viewLifecycleOwner, {
            parseState(it, { promotionList ->
                if (promotionList.isNotEmpty()) {
                    promotionAdapter.addData(getEntity(promotionList))
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.fsp_srl_content)
                    .finishLoadMore(true)
            }, { _ ->
                currentPage -= 1
                requireView().findViewById<SmartRefreshLayout>(R.id.fsp_srl_content)
                    .finishLoadMore(false)
            })
        })
        // Fires after either adapter's tap requested a customer service id. The chat opens with
        // that id, the view model's selectedProductId and this fragment's storeId.
        mViewModel.storeCustomerServiceIdLiveData.observe(viewLifecycleOwner, {
            parseState(it, { customerServiceId ->
                val info = ChatInfo()
                info.id = customerServiceId
                ARouter.getInstance()
                    .build("/IMModule/chatView")
                    .withSerializable("chatInfo", info)
                    .withInt("productId", mViewModel.selectedProductId)
                    .withString("shopId", this.storeId)
                    .navigation()
            }, { appException ->
                ToastUtils.s(requireContext(), appException.errorMsg)
            })
        })
    }


    /**
     * 处理数据，获取promotionEntity节点列表
     * @param productAttrInfoList List<PromotionProductInfo>  返回的促销商品数据集合
     * @return 促销商品扩展节点列表 MutableList<BaseNode>
     */
    private  fun getEntity(productAttrInfoList: List<PromotionProductInfo>): MutableList<BaseNode> {
        // Builds one expanded header per promotion, holding one child ProductNode per product. For
        // example, two promotions with 3 and 1 products give two top-level headers with 3 and 1
        // children.
        val dataList = arrayListOf<BaseNode>()
        for (productInfo in productAttrInfoList) {
            val productList = arrayListOf<BaseNode>()
            for (product in productInfo.productList) {
                val productNode = ProductNode(null, product)
                productList.add(productNode)
            }
            val promotionHeaderNode = PromotionHeaderNode(productList, productInfo)
            // Headers start expanded, so a promotion's products are visible as soon as the list is
            // set, without a tap.
            promotionHeaderNode.isExpanded = true
            dataList.add(promotionHeaderNode)
        }
        return dataList
    }

    companion object {
        @JvmStatic
        fun newInstance(storeId: String, productType: Int) =
            StoreProductFragment().apply {
                // Stores storeId and productType under the same keys that onCreate reads back.
                // This is the path that satisfies the storeId!! calls.
                arguments = Bundle().apply {
                    putString(ARG_STORE_ID, storeId)
                    putInt(ARG_PRODUCT_TYPE, productType)
                }
            }
    }
}
