/*
 * Shows a store's header (logo, name, address, follow button) above a paged product grid, and
 * routes product taps to a detail page or a customer-service chat. Header data and follow results
 * come from the activity-scoped view model, which this fragment only observes and calls
 * followStore on. Product pages come from the fragment's own mViewModel. Pull-to-refresh, the
 * LoadSir retry and the lazy first load all request page 1. Load-more advances currentPage and
 * steps it back on failure.
 */
package com.belromex.store.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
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
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.util.SpanUtils
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.divider.SpacesItemDecoration
import com.belromex.store.R
import com.belromex.store.adapter.StoreProductAdapter
import com.belromex.store.bean.StoreHomeInfo
import com.belromex.store.databinding.FragmentStoreVipBinding
import com.belromex.store.vm.StoreMainVM

class StoreVipFragment : BaseFragment<StoreMainVM, FragmentStoreVipBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(storeId: String) =
            StoreVipFragment().apply {
                arguments = Bundle().apply {
                    putString("storeId", storeId)
                }
            }
    }

    /**
     * This is shared with the host activity; product paging does not go through it but through
     * mViewModel.
     */
    private val activityVM by activityViewModels<StoreMainVM>()

    override fun layoutId(): Int {
        return R.layout.fragment_store_vip
    }

    private var storeId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storeId = arguments?.getString("storeId")
    }

    private var loadSir: LoadService<Any>? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The button label is the only follow state kept here: the unfollow label sends 0, any
        // other label sends 1, and the observers below rewrite the label.
        requireView().findViewById<Button>(R.id.btn_follow).setOnClickListener {
            val button = requireView().findViewById<Button>(R.id.btn_follow)
            if (button.text == "取消关注") {
                activityVM.followStore(storeId!!, 0)
            } else {
                activityVM.followStore(storeId!!, 1)
            }
        }
        // The retry callback wraps the refresh layout and reloads page 1, resetting paging in the
        // same way as pull-to-refresh.
        loadSir = LoadSir.getDefault().register(
            requireView().findViewById<SmartRefreshLayout>(R.id.fsv_srl_content)

        ) {
            currentPage = 1
            mViewModel.getStoreMainInfo(storeId!!, 0, 1, false)
        }
        initVipProductList()
    }

    /**
     * This is the 1-based page last asked for by load-more. For example, with pages 1 and 2 loaded
     * it is 2; if page 3 fails it drops back to 2, so the next attempt asks for 3 again.
     */
    private var currentPage = 1
    /**
     * This text view lives in the adapter header, not the fragment layout, so it is cached here
     * and stays null until initVipProductList runs.
     */
    private var vipRuleText: TextView? = null


    private fun initVipProductList() {
        requireView().findViewById<RecyclerView>(R.id.fsv_rv_product_list).addItemDecoration(
            SpacesItemDecoration(requireContext().dp2px(5), 2)
        )

        // The header is inflated without a parent and added to the adapter, so it scrolls with the
        // products.
        val header = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_vip_prodcut_header_view, null, false)
        vipRuleText = header.findViewById<TextView>(R.id.ivphv_txt_vip_rule)
        adapter.addHeaderView(header)
        // For items with isShow 0, the supplier app opens the detail page; other apps ask for a
        // service id unless userType is "1", in which case the tap does nothing. Items with any
        // other isShow always open the detail page.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.getItem(position).isShow == 0) {
                if (requireContext().isSupplierApp()) {
                    ARouter.getInstance().build("/productDetail/productDetail")
                        .withString("productId", adapter.getItem(position).productId.toString())
                        .navigation()
                } else {
                    if (MmkvHelper.getInstance().getObject("userType", String::class.java) != "1") {
                        // The reply arrives in storeCustomerServiceIdLiveData, whose observer
                        // opens the chat.
                        this.mViewModel.getStoreCustomerServiceId(
                            storeId!!,
                            adapter.getItem(position).productId
                        )
                    }
                }

            } else {
                ARouter.getInstance().build("/productDetail/productDetail")
                    .withString("productId", adapter.getItem(position).productId.toString())
                    .navigation()
            }

        }
        requireView().findViewById<RecyclerView>(R.id.fsv_rv_product_list).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.fsv_srl_content)
            .setOnRefreshListener {
                currentPage = 1
                mViewModel.getStoreMainInfo(storeId!!, 0, 1, false)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.fsv_srl_content)
            .setOnLoadMoreListener {
                // The page is advanced before the request and rolled back in the failure branch of
                // moreStoreHomeInfoData.
                currentPage++
                mViewModel.getMoreStoreMainInfo(storeId!!, 0, 1, currentPage)
            }
    }

    /**
     * The adapter starts empty. A refresh replaces its list through setList, and load-more appends
     * through addData.
     */
    private val adapter: StoreProductAdapter =
        StoreProductAdapter(R.layout.item_store_product_view, ArrayList<StoreHomeInfo.Hotlist>())

    override fun lazyLoadData() {
        super.lazyLoadData()
        // This is the first page-1 load; currentPage is already 1 from its initializer.
        mViewModel.getStoreMainInfo(storeId!!, 0, 1, false)
    }

    override fun createObserver() {
        super.createObserver()
        activityVM.storeHomeInfoLiveData.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                Glide.with(this).load(it.shopInfo.headImg)
                    .placeholder(R.drawable.ic_default_image)
                    //圆形
                    .circleCrop()
                    .into(requireView().findViewById<ImageView>(R.id.iv_store_pic))
                // The shop name is built as a span. When isShip is 1, a 5dp space and the
                // free-delivery icon follow it. create() then writes the result into the TextView.
                val spanUtils = SpanUtils.with(requireView().findViewById<TextView>(R.id.txt_store_name)).append(it.shopInfo.shopName)
                if (it.shopInfo.isShip == 1) {
                    spanUtils.appendSpace(requireContext().dp2px(5))
                        .appendImage(R.drawable.ic_deliver_free, 2)
                }
                spanUtils.create()
                requireView().findViewById<TextView>(R.id.txt_store_address).text = it.shopInfo.shopFloor
                vipRuleText?.text = it.shopInfo.vipDesc

                // The label set here is the one the follow click handler compares against.
                if (it.shopInfo.isAttent == 1)
                    requireView().findViewById<Button>(R.id.btn_follow).text = "取消关注"
                else
                    requireView().findViewById<Button>(R.id.btn_follow).text = "+ 关注"
            })

        })

        activityVM.followStoreResultLiveData.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                // On a successful follow call the label is flipped locally rather than reloaded.
                if (requireView().findViewById<Button>(R.id.btn_follow).text == "取消关注")
                    requireView().findViewById<Button>(R.id.btn_follow).text = "+ 关注"
                else
                    requireView().findViewById<Button>(R.id.btn_follow).text = "取消关注"
            })
        })

        mViewModel.storeHomeInfoLiveData.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                val newItems = it.hotlist
                // A non-empty page 1 replaces the whole list. An empty page 1 shows the empty
                // state and leaves the adapter's data as it was.
                if (newItems.isNotEmpty()) {
                    adapter.setList(newItems)
                    loadSir?.showCallback(SuccessCallback::class.java)
                } else {
                    loadSir?.showCallback(EmptyCallback::class.java)
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.fsv_srl_content)
                    .finishRefresh(true)
            }, {
                ToastUtils.s(requireContext(), it.errorMsg)
                // After a refresh error, products already loaded stay visible; the empty page is
                // shown only when the adapter holds nothing.
                if (adapter.data.isEmpty()) {
                    loadSir?.showCallback(EmptyCallback::class.java)
                } else {
                    loadSir?.showCallback(SuccessCallback::class.java)
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.fsv_srl_content)
                    .finishRefresh(false)
            })
        })

        mViewModel.moreStoreHomeInfoData.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                val newItems = it.hotlist
                // An empty later page appends nothing, but the load-more still finishes as a
                // success.
                if (newItems.isNotEmpty()) {
                    adapter.addData(newItems)
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.fsv_srl_content)
                    .finishLoadMore(true)
            }, {
                ToastUtils.s(requireContext(), it.errorMsg)
                // This undoes the increment made in the load-more listener.
                currentPage--
                requireView().findViewById<SmartRefreshLayout>(R.id.fsv_srl_content)
                    .finishLoadMore(false)
            })
        })

        mViewModel.storeCustomerServiceIdLiveData.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                // The returned service id becomes the chat target. The route also carries
                // mViewModel.selectedProductId and this store's id.
                val info = ChatInfo()
                info.id = it
                ARouter.getInstance().build("/IMModule/chatView")
                    .withSerializable("chatInfo", info)
                    .withInt("productId", mViewModel.selectedProductId)
                    .withString("shopId", storeId).navigation()
            }, { ToastUtils.s(requireContext(), it.errorMsg) })
        })
    }

}
