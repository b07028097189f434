/*
 * Lets the user choose a product's design features across six properties and hands the choice back
 * to the calling screen. initView sets up four checkable grid lists, reads any earlier choice from
 * the intent and asks the view model to load the element lists. Each LiveData observer fills its
 * list, then re-checks or re-selects the elements whose ids appear in that earlier choice, either
 * through reInstallData or through inline loops. Stereotypes and adornments are single picks made
 * through a dialog. submitDesignFeature builds a fresh DesignFeatureInfo list from the checked and
 * picked elements, sets it as the result and finishes.
 */
package com.belromex.slaunchproduct.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ScreenUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.res.bean.ProductElement
import com.belromex.res.ui.StringSingleChoseListDialogFragment
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.adapter.CheckableStringListAdapter
import com.belromex.slaunchproduct.bean.DesignFeatureInfo
import com.belromex.slaunchproduct.databinding.ActivitySDesignFeatureBinding
import com.belromex.slaunchproduct.vm.GetDesignFeatureVM
import kotlinx.android.synthetic.main.activity_s_design_feature.*

class SGetDesignFeatureActivity : BaseActivity<GetDesignFeatureVM, ActivitySDesignFeatureBinding>() {

    // The choice passed in by the caller, one entry per property id. It stays null when the extra
    // is absent, and then nothing is restored.
    var designFeatureInfo: ArrayList<DesignFeatureInfo>? = null

    // One adapter per multi-choice group. Each is created in its init method during initView, and
    // the observers and submit assume that has already happened.
    lateinit var seasonAdapter: CheckableStringListAdapter<ProductElement>
    lateinit var productStyleAdapter: CheckableStringListAdapter<ProductElement>
    lateinit var popElementAdapter: CheckableStringListAdapter<ProductElement>
    lateinit var iconAdapter: CheckableStringListAdapter<ProductElement>

    // Set either by the dialog or by restoring from designFeatureInfo. While it is null, submit
    // adds no stereotypes entry.
    private var selectedStereotypes: ProductElement? = null
    // Assigned only when the stereotypes data arrives. Because it is lateinit, opening the dialog
    // before then throws on access.
    lateinit var stereotypesList: ArrayList<ProductElement>

    private var selectedAdornments: ProductElement? = null
    lateinit var adornmentsList: ArrayList<ProductElement>


    override fun layoutId() = R.layout.activity_s_design_feature

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        initSeasonList()

        initProductStyleList()

        initPopElementList()

        initIconList()


        // Read before the data request is made, so the observers can compare the loaded lists
        // against it when the results arrive.
        designFeatureInfo = intent.getParcelableArrayListExtra("designFeatureInfo")
        mViewModel.getDesignElements()

    }

    // Builds a three-column grid with 8dp spacing. A toggle button switches the adapter between
    // showing all items and a shorter view.
    private fun initIconList() {
        sdf_rv_icon.layoutManager = FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        sdf_rv_icon.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8f), false))
        iconAdapter = CheckableStringListAdapter()
        sdf_rv_icon.adapter = iconAdapter
        sdf_ib_icon_more.setOnClickListener {
            // The button's rotation serves as the expanded flag. At 0 it expands the list and
            // turns the button to 180; any other value collapses it and turns it back.
            if (sdf_ib_icon_more.rotation == 0f) {
                sdf_ib_icon_more.rotation = 180f
                iconAdapter.setShowAll(true)
            } else {
                sdf_ib_icon_more.rotation = 0f
                iconAdapter.setShowAll(false)
            }
        }
    }

    // Same grid and expand toggle as the icon list, applied to the pop element views.
    private fun initPopElementList() {
        sdf_rv_pop_element.layoutManager = FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        sdf_rv_pop_element.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8f), false))
        popElementAdapter = CheckableStringListAdapter()
        sdf_rv_pop_element.adapter = popElementAdapter
        sdf_ib_pop_element_more.setOnClickListener {
            if (sdf_ib_pop_element_more.rotation == 0f) {
                sdf_ib_pop_element_more.rotation = 180f
                popElementAdapter.setShowAll(true)
            } else {
                sdf_ib_pop_element_more.rotation = 0f
                popElementAdapter.setShowAll(false)
            }
        }
    }

    // Same grid and expand toggle, applied to the product style views.
    private fun initProductStyleList() {
        sdf_rv_product_style.layoutManager = FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        sdf_rv_product_style.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8f), false))
        productStyleAdapter = CheckableStringListAdapter()
        sdf_rv_product_style.adapter = productStyleAdapter
        sdf_ib_product_style_more.setOnClickListener {
            if (sdf_ib_product_style_more.rotation == 0f) {
                sdf_ib_product_style_more.rotation = 180f
                productStyleAdapter.setShowAll(true)
            } else {
                sdf_ib_product_style_more.rotation = 0f
                productStyleAdapter.setShowAll(false)
            }
        }
    }

    // Same grid setup as the other lists, but this one has no expand toggle, so the adapter's
    // default display is kept.
    private fun initSeasonList() {
        sdf_rv_season.layoutManager = FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        sdf_rv_season.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8f), false))
        seasonAdapter = CheckableStringListAdapter()
        sdf_rv_season.adapter = seasonAdapter

    }

    override fun createObserver() {
        super.createObserver()

        // Each grid observer runs in the same order: load the list, mark the restored items, then
        // notify. The notify call is what makes the restored checks visible.
        mViewModel.seasonLiveData.observe(this){
            parseState(it, { dataList ->
                seasonAdapter.setList(dataList)
                reInstallData(mViewModel.SEASON, dataList, seasonAdapter)
                seasonAdapter.notifyDataSetChanged()
            })
        }

        mViewModel.popElementLiveData.observe(this){resultState ->
            parseState(resultState, { dataList ->
                popElementAdapter.setList(dataList)
                reInstallData(mViewModel.POP_ELEMENT, dataList, popElementAdapter)
                popElementAdapter.notifyDataSetChanged()
            })

        }

        mViewModel.iconLiveData.observe(this){resultState ->
            parseState(resultState, { dataList ->
                iconAdapter.setList(dataList)
                reInstallData(mViewModel.ICON, dataList, iconAdapter)
                iconAdapter.notifyDataSetChanged()
            })

        }

        mViewModel.productStyleLiveData.observe(this){resultState ->
            parseState(resultState, { dataList ->
                productStyleAdapter.setList(dataList)
                reInstallData(mViewModel.PRODUCT_STYLE, dataList, productStyleAdapter)
                productStyleAdapter.notifyDataSetChanged()


            })

        }

        // Stereotypes are not shown in a grid. The list is kept for the dialog, and any restored
        // pick fills the text field instead of checking an item.
        mViewModel.stereotypesLiveData.observe(this){resultState ->
            parseState(resultState, { dataList ->
                stereotypesList = dataList as ArrayList<ProductElement>
                // Restoring fills the text and the selection. If several stored elements match,
                // the last match is the one used.
                designFeatureInfo?.forEach {designFeatureInfo ->
                    if (designFeatureInfo.property_id == mViewModel.STEREOTYPES) {
                        // Compares every stored element id with every loaded element, so the cost
                        // is the stored count times the list size.
                        designFeatureInfo.element_list.forEach {element ->
                            dataList.forEach {
                                if (element.element_id == it.element_id) {
                                    sdf_txt_stereotypes.setText(it.element_name)
                                    selectedStereotypes = it
                                }
                            }
                        }
                    }

                }

            })
        }

        mViewModel.adornmentsLiveData.observe(this){resultState ->
            parseState(resultState, { dataList ->
                adornmentsList = dataList as ArrayList<ProductElement>
                // Restores adornments the same way stereotypes are restored, using the ADORNMENTS
                // property id.
                designFeatureInfo?.forEach {designFeatureInfo ->
                    if (designFeatureInfo.property_id == mViewModel.ADORNMENTS) {
                        designFeatureInfo.element_list.forEach {element ->
                            dataList.forEach {
                                if (element.element_id == it.element_id) {
                                    sdf_txt_adornments.setText(it.element_name)
                                    selectedAdornments = it
                                }
                            }
                        }
                    }

                }

                })

        }
    }

    // For each stored entry whose property_id equals type, scans dataList for each stored element
    // id and checks the position where it matches. For example, stored ids [5] against loaded ids
    // [3,5,7] give i=1, so adapter item 1 is checked. A stored id that is not in dataList checks
    // nothing.
    fun reInstallData(type:Int, dataList:List<ProductElement>, adapter:CheckableStringListAdapter<ProductElement>) {
        designFeatureInfo?.forEach {designFeatureInfo ->
            if (designFeatureInfo.property_id == type) {
                designFeatureInfo.element_list.forEach {element ->
                    var i = 0
                    // The positions match the adapter's positions because each observer passes
                    // this same dataList to setList just before calling here.
                    dataList.forEach {
                        if (element.element_id == it.element_id) {
                            adapter.setCheckedItem(i)

                        }
                        // The counter goes up for every item, not only for matches, so it always
                        // equals the current item's index in dataList.
                        i++

                    }
                }
            }

        }
    }

    fun getStereotypes(view: View) {


        // The position from the dialog indexes the same stereotypesList that was given to it, and
        // that element becomes the pick kept for submit.
        StringSingleChoseListDialogFragment.newInstance("版型", stereotypesList).setOnItemClickListener {v, position ->
            sdf_txt_stereotypes.setText(stereotypesList[position].string)
            selectedStereotypes = stereotypesList[position]
        }.show(supportFragmentManager, "dialog")
    }

    fun getAdornments(view: View) {
        // Works like getStereotypes, but uses adornmentsList and the adornments text field.
        StringSingleChoseListDialogFragment.newInstance("装饰物",adornmentsList).setOnItemClickListener { v, position ->
            sdf_txt_adornments.setText(adornmentsList[position].string)
            selectedAdornments = adornmentsList[position]

        }.show(supportFragmentManager, "dialog")
    }

    // Stereotypes and adornments are added only when a choice was made or restored. The four
    // checkable groups are always added, each with an empty element list if nothing is checked.
    fun submitDesignFeature(view: View) {
        val designFeatureList = ArrayList<DesignFeatureInfo>()

        // The single pick is wrapped as a one-element list under its property id.
        selectedStereotypes?.let {
            val elementList = ArrayList<DesignFeatureInfo.Element>()
            elementList.add(DesignFeatureInfo.Element(it.element_id))
            designFeatureList.add(DesignFeatureInfo(elementList, mViewModel.STEREOTYPES))

        }
        selectedAdornments?.let {
            val elementList = ArrayList<DesignFeatureInfo.Element>()
            elementList.add(DesignFeatureInfo.Element(it.element_id))
            designFeatureList.add(DesignFeatureInfo(elementList, mViewModel.ADORNMENTS))

        }

        // The grid groups are appended after the single picks, in this order: season, product
        // style, pop element, icon.
        installDesignFeatureData(designFeatureList, mViewModel.SEASON, seasonAdapter)

        installDesignFeatureData(designFeatureList, mViewModel.PRODUCT_STYLE, productStyleAdapter)

        installDesignFeatureData(designFeatureList, mViewModel.POP_ELEMENT, popElementAdapter)

        installDesignFeatureData(designFeatureList, mViewModel.ICON, iconAdapter)


        // The result key is the same one initView reads, so the caller can pass this list back in
        // to restore the choice on the next visit.
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra("designFeatureInfo", designFeatureList))
        finish()
    }

    // Walks the adapter's data by index and collects the ids of the items whose index isCheck
    // reports as checked. For example, data ids [3,5,7] with indexes 0 and 2 checked produce
    // elements [3,7]. It appends exactly one entry for the property, even when nothing is checked.
    private fun installDesignFeatureData(
        designFeatureList: MutableList<DesignFeatureInfo>,
        propertyId: Int,
        dataAdapter: CheckableStringListAdapter<ProductElement>
    ) {
        val elementList = ArrayList<DesignFeatureInfo.Element>()
        dataAdapter.data.forEachIndexed { index, element ->
            if (dataAdapter.isCheck(index)) {
                elementList.add(DesignFeatureInfo.Element(element.element_id))
            }
        }
        designFeatureList.add(DesignFeatureInfo(elementList, propertyId))
    }
}
