/*
 * Shows the store's product kinds as a two-level tree and opens a product-binding list for a
 * chosen sub kind. Each onResume asks the view model for the kinds, so the list is fetched again
 * whenever this screen comes back to the front. The observer turns the result into nodes with
 * getEntity and replaces the adapter data with setList. Only second-level nodes react to clicks.
 */
package com.belromex.sstoremanager.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.sstoremanager.R
import com.belromex.sstoremanager.adapter.FirstProvider
import com.belromex.sstoremanager.adapter.SecondProvider
import com.belromex.sstoremanager.adapter.StoreProductKindAdapter
import com.belromex.sstoremanager.bean.FirstNode
import com.belromex.sstoremanager.bean.SecondNode
import com.belromex.sstoremanager.bean.StoreProductKindInfo
import com.belromex.sstoremanager.databinding.ActivitySStoreProductKindBinding
import com.belromex.sstoremanager.vm.SStoreProductKindVM
import java.io.Serializable

class SStoreProductKindActivity : BaseActivity<SStoreProductKindVM, ActivitySStoreProductKindBinding>()  {
    val adapter = StoreProductKindAdapter()
    override fun layoutId() = R.layout.activity_s_store_product_kind

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // First-level nodes are drawn by FirstProvider across the full span. Second-level nodes
        // are drawn by SecondProvider.
        adapter.addFullSpanNodeProvider(FirstProvider())
        adapter.addNodeProvider(SecondProvider())
        // Clicks on FirstNode rows do nothing. A SecondNode passes its productKindInfo as the
        // Serializable extra "productKindInfo".
        adapter.setOnItemClickListener{_,_,position->
            if(adapter.getItem(position) is SecondNode)
                startActivity(Intent(this@SStoreProductKindActivity,SStoreProductKindBindProductListActivity::class.java)
                            .putExtra("productKindInfo",
                                ((adapter.getItem(position)) as SecondNode).productKindInfo as Serializable))
        }
        findViewById<RecyclerView>(R.id.sspk_rv_product_kind_list).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getStoreProductKindList()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.storeProductKindListLiveData.observe(this){
            parseState(it, {
                adapter.setList(getEntity(it.toMutableList()))
            })
        }
    }

    /**
     * Builds one FirstNode per kind, each holding one SecondNode per entry in sub_list, in source
     * order. For example, kinds [A with 3 subs, B with 0 subs] give a list of 2 FirstNodes with 3
     * and 0 children. The children are not added to the list itself.
     */
    fun getEntity(storeProductKindList : MutableList<StoreProductKindInfo>): MutableList<BaseNode> {
        var list : MutableList<BaseNode> = arrayListOf()
        storeProductKindList.forEachIndexed { index, it ->
            val childrenList : MutableList<BaseNode> = arrayListOf()
            it.sub_list.forEachIndexed { sub_index, subProductKind ->
                childrenList.add(SecondNode(null, productKindInfo = subProductKind))
            }
            // The header keeps only kind_id and kind_name, wrapped in a SubProductKind, rather
            // than the parent entry itself.
            val node = FirstNode(childrenList,productKindInfo = StoreProductKindInfo.SubProductKind(it.kind_id, kind_name = it.kind_name))
            // Every header starts expanded, so all sub kinds show right after each reload.
            node.isExpanded = true
            list.add(node)
        }
        return list
    }


    /**
     * Opens the edit screen with no extras. The onResume fetch reloads the list when the user
     * returns.
     */
    fun toEditProductKind(view : View){
        startActivity(Intent(this@SStoreProductKindActivity,SStoreEditProductKindActivity::class.java))
    }
}
