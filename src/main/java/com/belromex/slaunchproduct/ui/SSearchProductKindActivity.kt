/*
 * Lets the user search product kinds and returns the tapped one to the calling screen as the
 * activity result. Queries go to searchProductKind: once with empty text during setup, then after
 * each edit and on each searchBrand call. Results arrive through productKindListLiveData and fill
 * the list. The observer from createObserver writes into the adapter, which only initView assigns.
 */
package com.belromex.slaunchproduct.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ProductKind
import com.belromex.res.adapter.StringListAdapter
import com.belromex.res.divider.DividerNoLastItemDecoration
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.databinding.ActivitySSearchProductKindBinding
import com.belromex.slaunchproduct.vm.SSearchProductKindVM
import java.io.Serializable

class SSearchProductKindActivity: BaseActivity<SSearchProductKindVM,ActivitySSearchProductKindBinding>() {

    /**
     * Shared by the row click listener and the list observer; it is lateinit, so touching it
     * before initView assigns it throws.
     */
    private lateinit var adapter:StringListAdapter<ProductKind>

    override fun layoutId(): Int {
        return R.layout.activity_s_search_product_kind
    }

    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.colorPrimaryDark)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { v -> onBackPressed() }

        adapter = StringListAdapter<ProductKind>(R.layout.item_text_only_view)

        //设置分割线
        val itemDecoration =
            DividerNoLastItemDecoration(this@SSearchProductKindActivity, DividerItemDecoration.VERTICAL)
        // The !! makes setup throw if the divider drawable cannot be loaded.
        itemDecoration.setDrawable(ContextCompat.getDrawable(this@SSearchProductKindActivity, R.drawable.gray_divider)!!)
        findViewById<RecyclerView>(R.id.spk_rv_kind_list)
            .addItemDecoration(itemDecoration)

        findViewById<RecyclerView>(R.id.spk_rv_kind_list).layoutManager = LinearLayoutManager(this@SSearchProductKindActivity)
        findViewById<RecyclerView>(R.id.spk_rv_kind_list).adapter = adapter

        // The tapped row's ProductKind goes back under the extra key "productKindInfo" with
        // RESULT_OK, and the screen then closes, so one tap picks exactly one kind.
        adapter.setOnItemClickListener(OnItemClickListener { view, position ->
            //返回结果
            setResult(Activity.RESULT_OK, Intent().putExtra("productKindInfo",
                adapter.data[position] as Serializable?
            ))
            //结束界面
            finish()
        })

        // An empty query is sent before any typing so the list can fill as soon as the screen
        // opens.
        mViewModel.searchProductKind("")

        val spkEdSearch = findViewById<EditText>(R.id.spk_ed_search)
        spkEdSearch.addTextChangedListener (object : TextWatcher {
            // Runs a new search after every edit with the whole field text, so typing "ab" sends
            // "a" and then "ab"; a null Editable sends nothing.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    mViewModel.searchProductKind(editable.toString())
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Takes a View and reads the field itself, so it can serve as a click handler; it sends the
     * same query the watcher would.
     */
    fun searchBrand(view: View){
        val spkEdSearch = findViewById<EditText>(R.id.spk_ed_search)
        mViewModel.searchProductKind(spkEdSearch.text.toString())
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.productKindListLiveData.observe(this, Observer {
            parseState(this@SSearchProductKindActivity,it,{dataList->
                if (dataList.isNotEmpty()){
                    findViewById<LinearLayout>(R.id.spk_ll_match_content).visibility = View.VISIBLE
                    adapter.setList(dataList)
                    adapter.notifyDataSetChanged()
                }else{
                    findViewById<LinearLayout>(R.id.spk_ll_match_content).visibility = View.GONE
                }
            })
        })
    }

}
