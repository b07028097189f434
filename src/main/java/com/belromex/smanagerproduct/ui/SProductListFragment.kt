/*
 * Shows one kind of product (1, 2 or 3, passed as productKind) as a refreshable, paged list and
 * lets the user act on the selected rows. List data comes from the fragment's own mViewModel,
 * through productInfoListLiveData for the first page and moreProductInfoListLiveData for later
 * pages. activityVm is scoped to the host activity and carries state shared by all pages: the
 * edit-mode flag, the search keyword, the permission rules and the results of state changes. Bulk
 * actions gather checked rows through getCheckedList. A successful change reloads page 1 and ends
 * edit mode, and a successful pin scrolls up and triggers a refresh.
 */
package com.belromex.smanagerproduct.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.alibaba.android.arouter.launcher.ARouter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.res.ui.ChoiceDialogFragment
import com.belromex.res.utils.toast
import com.belromex.smanagerproduct.R
import com.belromex.smanagerproduct.adapter.ProductInfoAdapter
import com.belromex.smanagerproduct.bean.ChangeProductStateInfo
import com.belromex.smanagerproduct.databinding.FragmentSProductListBinding
import com.belromex.smanagerproduct.vm.SProductListVM
import kotlinx.android.synthetic.main.fragment_s_product_list.*

private const val ARG_PRODUCT_KIND = "productKind"

/**
 * Values of productKind; the host activity passes each tab's position plus one.
 */
const val IN_MARKET = 1
const val IN_STORE = 2
const val VIP = 3

class SProductListFragment : BaseFragment<SProductListVM, FragmentSProductListBinding>() {
    /**
     * Created in initProductList, which initView runs before any click listener can use it.
     */
    private lateinit var adapter: ProductInfoAdapter

    private var isTop = false

    private lateinit var loadSir: LoadService<Any>

    private var selPos = 0

    /**
     * Shared by every page of the host activity, unlike mViewModel, so an edit toggle or a search
     * reaches all three lists.
     */
    private val activityVm by activityViewModels<SProductListVM>()

    companion object {
        @JvmStatic
        fun newInstance(productKind: Int) =
            SProductListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PRODUCT_KIND, productKind)
                }
            }
    }

    /**
     * Page last asked for by load-more; every reload resets it to 1, and a failed load-more steps
     * it back.
     */
    private var currentPage = 1

    /**
     * Stays -1 without arguments; the kind-dependent branches below then fall through to their
     * empty cases.
     */
    private var productKind = -1

    /**
     * Latest search text; every reload passes it, so the filter stays in effect across refreshes.
     */
    private var keyword = ""

    override fun layoutId(): Int = R.layout.fragment_s_product_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { productKind = it.getInt(ARG_PRODUCT_KIND) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //切换 获取数据 1:上架 2：下架 3:仅会员可见
        mViewModel.getProductList(productKind, keyword)
        // Retrying from the empty view shows the loading view and restarts from page 1 with the
        // current keyword.
        loadSir = LoadSir.getDefault().register(spl_srl_content) {
            loadSir.showCallback(LoadingCallback::class.java)
            currentPage = 1
            mViewModel.getProductList(productKind, keyword)
        }

        initProductList()

        // The label names the opposite of this page's state: products on sale can be taken off the
        // shelf, stored ones put on sale, and VIP ones made visible to everyone again.
        spl_btn_change_state.text = when (productKind) {
            IN_MARKET -> "下架"
            IN_STORE -> "上架"
            VIP -> "取消仅会员可见"
            else -> ""
        }

        // Setting VIP-only is offered on the two non-VIP pages only.
        when (productKind) {
            IN_MARKET, IN_STORE -> spl_txt_set_vip.visible()
            VIP -> spl_txt_set_vip.gone()
            else -> {
            }
        }


        spl_btn_change_state.setOnClickListener {
            val list = getCheckedList()
            when (productKind) {
                IN_MARKET -> {
                    // Until productRuleLiveData holds rules, or if takeProductOnMarket is null, the
                    // no-permission note is shown. Kinds 1 and 2 share the takeProductOnMarket
                    // permission, and an empty selection is passed on unchecked.
                    if (activityVm.productRuleLiveData.value?.takeProductOnMarket?.isAuth() == 1) {
                        activityVm.offMarket(list)
                    } else {
                        ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                    }
                }
                IN_STORE -> {
                    if (activityVm.productRuleLiveData.value?.takeProductOnMarket?.isAuth() == 1) {
                        activityVm.launchToMarket(list)
                    } else {
                        ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                    }
                }
                VIP -> {
                    // The VIP page checks the separate demoteProductFromVip permission instead.
                    if (activityVm.productRuleLiveData.value?.demoteProductFromVip?.isAuth() == 1) {
                        activityVm.cancelOnlyVipView(list)
                    } else {
                        ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                    }
                }
                else -> {
                }
            }
        }

        // isPressed limits this to user taps. The edit-mode observer resets isChecked in code, and
        // without the guard that reset would also call checkedAll(false).
        spl_cb_select_all.setOnCheckedChangeListener { button, b ->
            if (button.isPressed) {
                adapter.checkedAll(b)
            }
        }

        spl_txt_del.setOnClickListener {
            val list = getCheckedList()
            // An empty selection only shows a toast; any other selection goes to activityVm at
            // once.
            if (list.isEmpty()) {
                toast("请选择需要删除的商品")
            } else {
                activityVm.deleteProduct(list)
            }
        }

        tv_top.setOnClickListener {
            val list = getCheckedList()
            if (list.isEmpty()) {
                toast("请选择需要置顶的商品")
            } else {
                // Bulk pinning uses the fragment's own view model, and its result is observed on
                // topsLiveData.
                mViewModel.topProducts(list)
            }
        }

        spl_txt_set_vip.setOnClickListener {
            val list = getCheckedList()
            if (list.isEmpty()) {
                toast("请选择需要设置会员的商品")
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage("确定要设置为会员可见吗？")
                    .setPositiveButton("确定") { _, _ ->
                        activityVm.setProductVip(list)
                    }
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        }
    }

    /**
     * Walks the adapter's positions in order and wraps the product_id of each checked row. For
     * example, rows 0 and 2 checked out of 3 give two entries in that order; with nothing checked
     * the list is empty.
     */
    private fun getCheckedList(): MutableList<ChangeProductStateInfo> {
        val list = mutableListOf<ChangeProductStateInfo>()
        for (i in 0 until adapter.data.size) {
            if (adapter.isChecked(i)) {
                list.add(
                    ChangeProductStateInfo(
                        adapter.data[i].product_id
                    )
                )
            }
        }
        return list
    }

    private val onProductItemClickListener = object : ProductInfoAdapter.OnProductItemClickListener {
        override fun onProductClick(position: Int) {
            // In edit mode a tap toggles the row's check; otherwise it opens a detail route chosen
            // by whether this is the material app.
            if (adapter.isEditMode()) {
                adapter.setCheckedItem(position)
            } else {
                ARouter.getInstance().build(if (requireContext().isMaterialApp()) "/materialDetail/materialDetail" else "/productDetail/productDetail")
                    .withString("productId", adapter.data[position].product_id.toString())
                    .navigation()
            }
        }

        // Passes the same rules object on to the edit screen; it is null if the rules were never
        // set.
        override fun onEditProduct(position: Int) {
            ARouter.getInstance().build("/sLaunchProduct/launchProduct")
                .withString("productId", adapter.data[position].product_id.toString())
                .withSerializable("ruleInfo", activityVm.productRuleLiveData.value).navigation()
        }

        override fun onDeleteProduct(position: Int) {
            // Opens an action menu whose options depend on the app: supplier apps get pin or
            // unpin, edit and delete; material apps get edit and delete; other apps get no menu.
            if (appContext.isSupplierApp()) {
                val dialogFragment = ChoiceDialogFragment.newInstance(
                    arrayListOf(
                        if (adapter.data[position].is_top()) {
                            "取消置顶"
                        } else "置顶", "编辑", "删除"
                    )
                )
                dialogFragment.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(view: View?, position1: Int) {
                        // position1 is the menu index and position is the row; index 0 pins or
                        // unpins through the fragment's view model, and the result is observed on
                        // topLiveData.
                        if (position1 == 0) {
                            selPos = position
                            isTop = adapter.data[position].is_top()
                            mViewModel.topProduct(adapter.data[position].product_id.toString())
                        } else if (position1 == 1) {
                            ARouter.getInstance().build("/sLaunchProduct/launchProduct")
                                .withString("productId", adapter.data[position].product_id.toString())
                                .withSerializable("ruleInfo", activityVm.productRuleLiveData.value)
                                .navigation()
                            dialogFragment.dismiss()
                        } else {
                            // Deleting needs the deleteProduct permission; until the rules have
                            // arrived the no-permission note is shown.
                            if (activityVm.productRuleLiveData.value?.deleteProduct?.isAuth() == 1) {
                                // The id is read when the menu item is chosen, so confirming later
                                // deletes that product even if the list has been reloaded in the
                                // meantime.
                                val productId = adapter.data[position].product_id
                                AlertDialog.Builder(requireContext())
                                    .setMessage("确实要删除这个商品吗？")
                                    .setPositiveButton("删除") { dialog, _ ->
                                        activityVm.deleteProduct(
                                            mutableListOf(
                                                ChangeProductStateInfo(
                                                    productId
                                                )
                                            )
                                        )
                                        dialog.dismiss()
                                    }
                                    .setNegativeButton("否") { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .create()
                                    .show()
                            } else {
                                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                            }
                        }
                    }
                })
                dialogFragment.show(childFragmentManager, "dialog")
            } else if (appContext.isMaterialApp()) {
                // There is no pin option here, so the indices shift: 0 edits and any other index
                // deletes.
                val dialogFragment = ChoiceDialogFragment.newInstance(arrayListOf("编辑", "删除"))
                dialogFragment.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(view: View?, position1: Int) {
                        if (position1 == 0) {
                            ARouter.getInstance().build("/sLaunchProduct/launchProduct")
                                .withString("productId", adapter.data[position].product_id.toString())
                                .withSerializable("ruleInfo", activityVm.productRuleLiveData.value)
                                .navigation()
                            dialogFragment.dismiss()
                        } else {
                            if (activityVm.productRuleLiveData.value?.deleteProduct?.isAuth() == 1) {
                                val productId = adapter.data[position].product_id
                                AlertDialog.Builder(requireContext())
                                    .setMessage("确实要删除这个商品吗？")
                                    .setPositiveButton("删除") { dialog, _ ->
                                        try {
                                            activityVm.deleteProduct(
                                                mutableListOf(
                                                    ChangeProductStateInfo(
                                                        productId
                                                    )
                                                )
                                            )
                                        } catch (e: IndexOutOfBoundsException) {
                                        }
                                        dialog.dismiss()
                                    }
                                    .setNegativeButton("否") { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .create()
                                    .show()
                            } else {
                                ToastUtils.s(requireContext(), getString(R.string.public_no_auth_note))
                            }
                        }
                    }
                })
                dialogFragment.show(childFragmentManager, "dialog")
            }
        }

        override fun onShareProduct(position: Int) {

        }
    }

    /**
     * A refresh calls getProductList without a page number, while load-more passes currentPage;
     * the two list observers in createObserver handle the results.
     */
    private fun initProductList() {
        adapter = ProductInfoAdapter(onProductItemClickListener)
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The divider drawable must load, or !! throws.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.tran_10_divider)!!)
        spl_rv_product_list.addItemDecoration(dividerItemDecoration)
        spl_rv_product_list.adapter = adapter
        spl_srl_content.setOnRefreshListener {
            currentPage = 1
            mViewModel.getProductList(productKind, keyword)
        }
        spl_srl_content.setOnLoadMoreListener {
            // Raised before the request, e.g. 1 becomes 2; if that page fails, the load-more
            // observer steps it back to 1, so the next attempt asks for 2 again.
            currentPage += 1
            mViewModel.getProductList(productKind, currentPage, keyword)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Every posted keyword, even an empty one, restarts this page from page 1; because every
        // page observes it, one search reloads all three lists.
        activityVm.onSearchLiveData.observe(viewLifecycleOwner) {
            keyword = it
            currentPage = 1
            mViewModel.getProductList(productKind, keyword)
        }
        mViewModel.run {
            productInfoListLiveData.observe(viewLifecycleOwner) {
                parseState(it, { productInfoList ->
                    //没有数据
                    if (productInfoList.isEmpty()) {
                        loadSir.showCallback(EmptyCallback::class.java)
                    } else {
                        loadSir.showSuccess()
                    }
                    //设置数据
                    adapter.setNewInstance(productInfoList.toMutableList())

                    spl_srl_content.finishRefresh(true)
                }, {
                    spl_srl_content.finishRefresh(false)
                })
            }
            moreProductInfoListLiveData.observe(viewLifecycleOwner) {
                parseState(it, { productInfoList ->
                    adapter.addData(productInfoList)
                    spl_srl_content.finishLoadMore(true)
                }, {
                    currentPage -= 1
                    spl_srl_content.finishLoadMore(false)
                })
            }
        }
        // A successful shared state change makes each page reload page 1 and turns edit mode off;
        // a failure shows the returned error message.
        activityVm.editProductResultLiveData.observe(viewLifecycleOwner) {
            parseState(it, {
                currentPage = 1
                mViewModel.getProductList(productKind, keyword)
                activityVm.isEditModLiveData.postValue(false)
            }, {
                ToastUtils.s(requireContext(), it.errorMsg)
            })
        }
        // Shows or hides the edit bars and unchecks select-all; the isPressed guard keeps that
        // uncheck from reaching checkedAll.
        activityVm.isEditModLiveData.observe(viewLifecycleOwner) {
            adapter.setEditMode(it)
            spl_ll_edit_function_content.visibility = if (it) View.VISIBLE else View.GONE
            rl_edit_top.visibility = if (it) View.VISIBLE else View.GONE
            spl_cb_select_all.isChecked = false
        }
        // After a single pin succeeds, the list scrolls to the top and autoRefresh fires the
        // refresh listener, so page 1 is loaded again.
        mViewModel.topLiveData.observe(viewLifecycleOwner) {
            parseState(it, {
                spl_rv_product_list.scrollToPosition(0)
                spl_srl_content.autoRefresh()
            })
        }
        mViewModel.topsLiveData.observe(viewLifecycleOwner) {
            parseState(it, {
                // A successful bulk pin also ends edit mode before the list reloads.
                activityVm.isEditModLiveData.postValue(false)
                spl_rv_product_list.scrollToPosition(0)
                spl_srl_content.autoRefresh()
            })
        }
    }
}
