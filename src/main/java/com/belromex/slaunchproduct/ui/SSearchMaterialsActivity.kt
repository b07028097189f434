/*
 * Lets the user choose materials for a product kind from a searchable list, add custom materials,
 * and return the chosen set to the calling screen. The intent extras "materialsInfo" and
 * "productKindInfo" set it up. The search list adapter holds the checked state, and a second
 * horizontal list mirrors the checked items. Search and custom-add results arrive through view
 * model LiveData observed in createObserver. Every search uses productKind.class_id, so initView
 * must read productKind before the first search.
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

import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ProductKind
import com.belromex.res.divider.DividerNoLastItemDecoration
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.adapter.MaterialsListAdapter
import com.belromex.slaunchproduct.adapter.MaterialsSelectedListAdapter
import com.belromex.slaunchproduct.bean.MaterialsInfo
import com.belromex.slaunchproduct.databinding.ActivitySSearchMaterialsBinding
import com.belromex.slaunchproduct.vm.SSearchMaterialsVM

class SSearchMaterialsActivity : BaseActivity<SSearchMaterialsVM, ActivitySSearchMaterialsBinding>() {
    private val adapter = MaterialsListAdapter(R.layout.item_text_with_checkbox_view, ArrayList())
    private val materialsSelectedAdapter = MaterialsSelectedListAdapter(R.layout.item_materials_selected_view, ArrayList())
    private lateinit var productKind: ProductKind
    /**
     * Handed to the search list adapter as its selection limit.
     */
    private val maxSelect = 5

    override fun layoutId(): Int {
        return R.layout.activity_s_search_materials
    }
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).statusBarDarkFont(true).init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        // Reads the tapped item before removing it, because remove shifts later positions. Passes
        // the item to setCheckedItem on the search list, the same call used when ticking, so both
        // lists stay in step.
        materialsSelectedAdapter.setOnItemChildClickListener { adapter, _, position ->
            this.adapter.setCheckedItem(materialsSelectedAdapter.getItem(position) as MaterialsInfo)
            this.adapter.notifyDataSetChanged()
            materialsSelectedAdapter.remove(materialsSelectedAdapter.getItem(position))
        }

        // Horizontal divider for the strip of selected materials.
        val dr = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        dr.setDrawable(ContextCompat.getDrawable(this, R.drawable.tran_10_divider)!!)
        findViewById<RecyclerView>(R.id.sm_rv_selected_materials_list).addItemDecoration(dr)
        findViewById<RecyclerView>(R.id.sm_rv_selected_materials_list).adapter = materialsSelectedAdapter

        this.adapter.setMaxSelectNum(maxSelect)
        val divider = DividerNoLastItemDecoration(this, 1)
        // Optional; when null, nothing starts checked and the strip starts empty.
        val selectedMaterialsInfoList = intent.getParcelableArrayListExtra<MaterialsInfo>("materialsInfo")
        // The cast throws if the extra is missing, and the lateinit productKind is needed by every
        // search below.
        productKind = intent.getSerializableExtra("productKindInfo") as ProductKind
        if (selectedMaterialsInfoList != null) {
            materialsSelectedAdapter.setList(selectedMaterialsInfoList)
            for (material in selectedMaterialsInfoList) {
                adapter.setCheckedItem(material)
            }
        }
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.gray_divider)!!)
        findViewById<RecyclerView>(R.id.sm_rv_materials_list).addItemDecoration(divider)
        findViewById<RecyclerView>(R.id.sm_rv_materials_list).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.sm_rv_materials_list).adapter = adapter
        // After a tap, the strip is rebuilt from getCheckItemList rather than edited item by item,
        // so it always matches the adapter's checked set.
        adapter.setOnItemClickListener { adapter, _, position ->
            this.adapter.setCheckedItem(adapter.getItem(position) as MaterialsInfo)
            this.adapter.notifyItemChanged(position)
            materialsSelectedAdapter.setList(this.adapter.getCheckItemList())
            materialsSelectedAdapter.notifyDataSetChanged()
        }

        // An empty query loads the initial list for this product kind.
        mViewModel.searchMaterials("", productKind.class_id)

        findViewById<EditText>(R.id.sm_ed_search).addTextChangedListener(object : TextWatcher {
            // Each edit starts a new search, so typing one letter at a time triggers one request
            // per character.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    mViewModel.searchMaterials(s.toString(), productKind.class_id)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Re-runs the search with the current text; it takes a View, matching a click handler.
     */
    fun searchBrand(view: View) {
        mViewModel.searchMaterials(findViewById<EditText>(R.id.sm_ed_search).text.toString(),
                productKind.class_id)
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.materialsListLiveData.observe(this, Observer {
            parseState(it, {
                // An empty result only hides the match panel, and the adapter keeps its previous
                // list.
                if (it.isNotEmpty()) {
                    findViewById<LinearLayout>(R.id.sm_ll_match_content).visibility = View.VISIBLE
                    adapter.setList(it)
                    adapter.notifyDataSetChanged()
                } else {
                    findViewById<LinearLayout>(R.id.sm_ll_match_content).visibility = View.GONE
                }
            })
        })

        // On success, the search is repeated with the current query so the new material can
        // appear, then the name field is cleared.
        mViewModel.addCustomMaterialsLiveData.observe(this, Observer {
            parseState(it, {
                ToastUtils.s(this, "添加成功")
                mViewModel.searchMaterials(findViewById<EditText>(R.id.sm_ed_search).text.toString(),
                        productKind.class_id)
                findViewById<EditText>(R.id.sm_ed_materials_name).text.clear()
            })
        })
    }

    fun addCustomMaterials(view: View) {
        // Names that are empty or only whitespace are ignored, but the untrimmed text is sent.
        if (findViewById<EditText>(R.id.sm_ed_materials_name).text.trim().isNotEmpty()) {
            mViewModel.addCustomMaterials(findViewById<EditText>(R.id.sm_ed_materials_name).text.toString())
        }
    }

    /**
     * Copies the strip's data into an ArrayList because putParcelableArrayListExtra takes an
     * ArrayList, then returns it under the same "materialsInfo" key used for input.
     */
    fun saveMaterials(view: View) {
        val list = ArrayList<MaterialsInfo>()
        list.addAll(materialsSelectedAdapter.data)
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("materialsInfo", list))
        finish()
    }
}
