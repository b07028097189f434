/*
 * Shows a store's product categories as a two-level expandable list under a store header with a
 * follow button. The category list comes from this fragment's own view model: it is requested on
 * every onResume and on LoadSir retry, and its observer sets the empty or success state before
 * converting the data with getEntity. Header data and follow results come from the activity-scoped
 * StoreMainVM. The follow button's text doubles as the follow state: the click handler reads it to
 * pick the request argument, and the follow-result observer flips it.
 */
package com.belromex.store.ui

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.node.BaseNode
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.util.SpanUtils
import com.belromex.store.R
import com.belromex.store.adapter.FirstProvider
import com.belromex.store.adapter.SecondProvider
import com.belromex.store.adapter.StoreProductCategoryAdapter
import com.belromex.store.adapter.StoreProductKindInfo
import com.belromex.store.bean.FirstNode
import com.belromex.store.bean.SecondNode
import com.belromex.store.vm.StoreMainVM
import kotlinx.android.synthetic.main.fragment_store_product_category.*

private const val ARG_STORE_ID = "storeId"

class StoreProductCategoryFragment : BaseVmFragment<StoreMainVM>() {

    companion object {
        /**
         * Passes the store id through the arguments bundle, which initView reads back.
         */
        fun newInstance(storeId: String): StoreProductCategoryFragment {
            val bundle = Bundle()
            bundle.putString(ARG_STORE_ID, storeId)
            return StoreProductCategoryFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Scoped to the hosting activity, unlike mViewModel, so its header and follow LiveData are
     * shared with that activity.
     */
    private val activityVM by activityViewModels<StoreMainVM>()

    lateinit var mAdapter: StoreProductCategoryAdapter
    private var storeId = ""
    override fun layoutId(): Int = R.layout.fragment_store_product_category

    override fun lazyLoadData() {
    }

    private lateinit var loadSir: LoadService<Any>

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to an empty id when the fragment was created without newInstance.
        storeId = arguments?.getString(ARG_STORE_ID) ?: ""
        mAdapter = StoreProductCategoryAdapter()
        // The lambda is the retry handler: it shows the loading state and requests the list again
        // for the same storeId.
        loadSir = LoadSir.getDefault().register(
            fspc_recycler_view
        ) { loadSir.showCallback(LoadingCallback::class.java)
            mViewModel.getStoreProductKindList(storeId)
        }

        mAdapter.addFullSpanNodeProvider(FirstProvider())
        mAdapter.addNodeProvider(SecondProvider())
        fspc_recycler_view.layoutManager = LinearLayoutManager(requireContext())

        fspc_recycler_view.adapter = mAdapter

        // Tapping a top-level row toggles its children; tapping a sub-category opens the product
        // list for that kind and store.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.getItem(position) is FirstNode) {
                mAdapter.expandOrCollapse(position)
            } else if (mAdapter.getItem(position) is SecondNode) {
                val node = mAdapter.getItem(position) as SecondNode
                StoreProductCategoryListActivity.start(requireContext(),node.productKindInfo, storeId)

            }
        }

        btn_follow.setOnClickListener {
            // Compares against the label createObserver sets when isAttent is 1, so the argument
            // is 0 in that case and 1 otherwise.
            if (btn_follow.text == "取消关注") {
                activityVM.followStore(storeId, 0)
            } else {
                activityVM.followStore(storeId, 1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is requested again after returning from another
        // screen.
        mViewModel.getStoreProductKindList(storeId)
    }

    override fun createObserver() {
        activityVM.storeHomeInfoLiveData.observe(viewLifecycleOwner, Observer {
            parseState(it, { storeHomeInfo ->
                Glide.with(this).load(storeHomeInfo.shopInfo.headImg)
                    .placeholder(R.drawable.ic_default_image).circleCrop()
                    .into(iv_store_pic)
                // The free-delivery icon is appended after a 5dp gap only when isShip is 1.
                SpanUtils.with(txt_store_name)
                    .append(storeHomeInfo.shopInfo.shopName)
                    .apply {
                        if (storeHomeInfo.shopInfo.isShip == 1) {
                            appendSpace(dp2px(requireContext(), 5))
                            appendImage(R.drawable.ic_deliver_free, 2)
                        }
                    }
                    .create()
                txt_store_address.text = storeHomeInfo.shopInfo.shopFloor

                if (storeHomeInfo.shopInfo.isAttent == 1) {
                    btn_follow.text = "取消关注"
                } else {
                    btn_follow.text = "+ 关注"
                }

            })
        })
        activityVM.followStoreResultLiveData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                // On success the label is switched to the opposite value, mirroring the choice
                // made in the click handler.
                if (btn_follow.text == "取消关注") {
                    btn_follow.text = "+ 关注"
                } else {
                    btn_follow.text = "取消关注"
                }
            })
        })

        mViewModel.storeProductKindListLiveData.observe(this, Observer {
            parseState(it, {
                // An empty result shows EmptyCallback, but setList still runs, so the adapter is
                // cleared.
                if (it.isEmpty()) {
                    loadSir.showCallback(EmptyCallback::class.java)
                } else {
                    loadSir.showCallback(SuccessCallback::class.java)
                }
                mAdapter.setList(getEntity(it))
            })
        })
    }


    // Builds the two-level category tree; only the first category starts expanded.
    fun getEntity(list: List<StoreProductKindInfo>): MutableList<BaseNode> {
        // With kinds A (two subs) and B (none), the result is [FirstNode(A, expanded, 2 children),
        // FirstNode(B, collapsed, 0 children)]; children live inside each FirstNode.
        val list0: MutableList<BaseNode> = ArrayList()
        var isFirst = true
        list.forEachIndexed { _, kind ->
            val list1: MutableList<BaseNode> = ArrayList()
            kind.sub_list.forEachIndexed { _, subKind ->
                list1.add(SecondNode(null, subKind))
            }
            // The parent kind is rebuilt as a SubProductKind from its id and name, so both node
            // levels carry the same type.
            val subKind = StoreProductKindInfo.SubProductKind(kind.id, kind.name)
            val firstNode = FirstNode(list1, subKind)

            // An empty input returns an empty list.
            if (isFirst) {
                isFirst = false
                firstNode.isExpanded = true
            } else {
                firstNode.isExpanded = false
            }
            list0.add(firstNode)
        }
        return list0
    }

}
