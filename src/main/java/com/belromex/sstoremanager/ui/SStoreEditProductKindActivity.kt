/*
 * Edits a two-level tree of store product kinds and submits it. initView asks the view model for
 * the kinds, and the observer in createObserver turns the reply into expanded FirstEditNode
 * parents with SecondNode children through getEntity, then loads them into the adapter. Row clicks
 * open AddStoreKindDataDialogFragment: rows of view type 3 add a child under their parent, and
 * other rows are renamed in place. submitStoreProductKind rebuilds StoreProductKindInfo objects
 * from the adapter's nodes, and a successful submit closes the screen.
 */
package com.belromex.sstoremanager.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.sstoremanager.R
import com.belromex.sstoremanager.adapter.FirstEditProvider
import com.belromex.sstoremanager.adapter.FooterEditProvider
import com.belromex.sstoremanager.adapter.SecondEditProvider
import com.belromex.sstoremanager.adapter.StoreProductKindAdapter
import com.belromex.sstoremanager.bean.FirstEditNode
import com.belromex.sstoremanager.bean.SecondNode
import com.belromex.sstoremanager.bean.StoreProductKindInfo
import com.belromex.sstoremanager.databinding.ActivitySStoreEditProductKindBinding
import com.belromex.sstoremanager.vm.SStoreProductKindVM

class SStoreEditProductKindActivity : BaseActivity<SStoreProductKindVM, ActivitySStoreEditProductKindBinding>() {

    /**
     * Single source of truth for the edited tree: the click handler, the observer, addNewRootKind
     * and submitStoreProductKind all read or change this adapter's data.
     */
    private val adapter = StoreProductKindAdapter()

    override fun layoutId(): Int = R.layout.activity_s_store_edit_product_kind

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The reply arrives through storeProductKindListLiveData, which createObserver observes
        // and uses to fill the adapter.
        mViewModel.getStoreProductKindList()

        // First-level nodes take the full row width, and second-level nodes use the default span.
        adapter.addFullSpanNodeProvider(FirstEditProvider())
        adapter.addNodeProvider(SecondEditProvider())
        adapter.addFooterNodeProvider(FooterEditProvider())

        adapter.setOnItemClickListener { _, _, position ->
            val task = AddStoreKindDataDialogFragment()
            task.setOnDataSetListener(object : AddStoreKindDataDialogFragment.OnDataSetListener {
                override fun onDataChange(data: String) {
                    // The position was captured when the dialog opened. The new child gets kind_id
                    // 0 and is added to the parent node's children, so submitStoreProductKind
                    // sends it with that parent.
                    if (adapter.getItemViewType(position) == 3) {
                        /**
                         * 添加子品类
                         */
                        adapter.nodeAddData(
                            adapter.getItem(findParentNode(position)) as BaseNode,
                            SecondNode(null, StoreProductKindInfo.SubProductKind(0, data))
                        )
                    } else {
                        /**
                         * 修改品类名称
                         */
                        when (val node = adapter.getItem(position) as BaseNode) {
                            is FirstEditNode -> {
                                // Renaming changes the node's productKindInfo in place, and
                                // submitStoreProductKind later reads this same object.
                                node.productKindInfo.kind_name = data
                            }
                            is SecondNode -> {
                                node.productKindInfo.kind_name = data
                            }
                        }
                        // The adapter does not watch kind_name, so the row has to be redrawn by
                        // hand.
                        adapter.notifyItemChanged(position)
                    }
                }

            })
            task.show(supportFragmentManager, "dialog")

        }

        // Inside run, a bare adapter means RecyclerView.adapter, so the activity's field needs the
        // qualified this.
        findViewById<RecyclerView>(R.id.ssepk_rv_product_kind_list).run {
            adapter = this@SStoreEditProductKindActivity.adapter
        }
    }

    /**
     * 寻找父节点
     */
    private fun findParentNode(position: Int): Int {
        // The first row has no row above it that could be its parent.
        if (position == 0) return -1
        val entity = adapter.data[position] as BaseNode
        // Scans upward and returns the first row that lists this node among its children, or else
        // the nearest FirstEditNode. For a row at 3 under a parent at 0 with children at 1 and 2,
        // if neither child lists it, the scan checks 2 and 1 and returns 0.
        for (index in position - 1 downTo 0) {
            val item = adapter.data[index] as BaseNode
            if (item.childNode?.contains(entity) == true) {
                return index
            } else if (item is FirstEditNode) {
                return index
            }
        }
        // Reached only when no row above qualifies.
        return -1
    }

    override fun createObserver() {
        super.createObserver()
        // A successful load replaces the adapter's whole list with the rebuilt tree.
        mViewModel.storeProductKindListLiveData.observe(this, Observer {
            parseState(it, { storeProductKindList ->
                adapter.setList(getEntity(storeProductKindList))
            })
        })
        // On success the screen shows a toast and closes. On failure it shows the error message
        // and stays open, so the edits are kept.
        mViewModel.submitStoreProductKindResultLiveData.observe(this, Observer {
            parseState(it, {
                // 提交成功
                ToastUtils.s(this, "保存成功")
                finish()
            }, {
                // 提交失败
                ToastUtils.s(this, it.errorMsg)
            })
        })
    }

    /**
     * Each kind becomes one FirstEditNode that holds a fresh SubProductKind with its kind_id and
     * kind_name. Each entry in sub_list is wrapped in a SecondNode child.
     */
    private fun getEntity(storeProductKindList: List<StoreProductKindInfo>): List<BaseNode> {
        val mutableList = mutableListOf<BaseNode>()
        for (data in storeProductKindList) {
            val mutableList1 = mutableListOf<BaseNode>()
            for (subProduct in data.sub_list) {
                mutableList1.add(
                    SecondNode(
                        null,
                        subProduct
                    )
                )
            }
            val product = FirstEditNode(
                mutableList1, StoreProductKindInfo.SubProductKind(data.kind_id, data.kind_name)
            )
            // Expanded parents have their children laid out as rows directly below them, which is
            // the layout findParentNode depends on.
            product.isExpanded = true
            mutableList.add(product)
        }
        return mutableList
    }

    /**
     * 添加一级品类
     */
    fun addNewRootKind(view: View) {
        val task = AddStoreKindDataDialogFragment()
        task.setOnDataSetListener(object : AddStoreKindDataDialogFragment.OnDataSetListener {
            override fun onDataChange(data: String) {
                // A new root has kind_id 0 and no children, and addData appends it after the
                // existing rows.
                val entity = FirstEditNode(
                    mutableListOf<BaseNode>(),
                    productKindInfo = StoreProductKindInfo.SubProductKind(0, data)
                )
                adapter.addData(entity)
            }

        })
        task.show(supportFragmentManager, "dialog")
    }

    /**
     * 提交编辑
     */
    fun submitStoreProductKind(view: View) {
        val list = mutableListOf<StoreProductKindInfo>()
        // Only FirstEditNode rows add entries. Child rows are collected through their parent's
        // childNode, so visiting them again here would count them twice.
        adapter.data.forEach { node ->
            when (node) {
                is FirstEditNode -> {
                    val childList = mutableListOf<StoreProductKindInfo.SubProductKind>()
                    node.childNode.forEach {
                        // Every child is cast to SecondNode.
                        val sec = it as SecondNode
                        childList.add(
                            StoreProductKindInfo.SubProductKind(
                                sec.productKindInfo.kind_id, sec.productKindInfo.kind_name
                            )
                        )
                    }
                    list.add(
                        StoreProductKindInfo(
                            node.productKindInfo.kind_id, node.productKindInfo.kind_name, childList
                        )
                    )
                }
            }
        }
        // The outcome comes back through submitStoreProductKindResultLiveData.
        mViewModel.submitStoreProductKind(list)
    }
}
