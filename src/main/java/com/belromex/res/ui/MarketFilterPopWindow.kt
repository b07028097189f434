/*
 * Shows a four-level cascading picker (market, building, floor, gate) in a popup and reports the
 * chosen location to a listener as a hyphen-joined label and one numeric id. Construction asks the
 * view model for the market tree. When the tree arrives, a first entry is inserted at each level
 * and the market column is built, which in turn builds the building, floor and empty gate columns.
 * Clicking a column rebuilds the columns below it, and floor clicks request that floor's gates,
 * which come back through the gate observer. Selected indices are kept in fields so the gate click
 * can compose the full label.
 */
package com.belromex.res.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.MarketBuildingInfo
import com.belromex.res.R
import com.belromex.res.adapter.PopUpFilterListAdapter
import com.belromex.res.vm.MarketVM

class MarketFilterPopWindow(
var context: Context,
weight: Int = ViewGroup.LayoutParams.MATCH_PARENT,
height: Int,) : PopupWindow(LayoutInflater.from(context).inflate(R.layout.item_market_build_view, null), weight, height) {
    /**
     * Each adapter is recreated whenever its column is rebuilt, so these always refer to the list
     * on screen, and click handlers read their data back through them.
     */
    private var buildingAdapter: PopUpFilterListAdapter<MarketBuildingInfo.Build>? = null
    private var floorAdapter: PopUpFilterListAdapter<MarketBuildingInfo.Build.Floor>? = null
    private var gateAdapter: PopUpFilterListAdapter<MarketBuildingInfo.Build.Gate>? = null
    private var marketAdapter: PopUpFilterListAdapter<MarketBuildingInfo>? = null
    /**
     * Holds the id passed to onSubmitSearch; depending on the last click it is a market, building,
     * floor or gate id, or 0.
     */
    private var market_id = 0
    private var text: String? = null
    val mViewModel = MarketVM()
    internal var baseVmActivity: BaseVmActivity<*>
    private var mOnFilterChangeListener: OnFilterChangeListener? = null
    /**
     * Selected index per column, read by the gate click to build the label; starting at 0 matches
     * the first entry of each column.
     */
    private var marketPosition = 0
    private var buildingPosition = 0
    private var floorPosition = 0
    private var gatePosition = 0

    init {
        contentView?.findViewById<View>( R.id.place_view)?.setOnClickListener { dismiss() }
        // The context must be a BaseVmActivity or this throws ClassCastException; createObserver
        // also casts it to LifecycleOwner.
        baseVmActivity = context as BaseVmActivity<*>
        // The request is made before the observers are attached; LiveData still hands over its
        // latest value once an observer is attached and the owner is active.
        mViewModel.getMarketBuildingList()
        createObserver()
    }

    private fun createObserver() {
        // Gate results replace the gate column; each floor click triggers one through
        // getFloorGate.
        mViewModel.getFloorGateLiveData.observe(context as LifecycleOwner) { resultState ->
            parseState(baseVmActivity, resultState, {
                initGateList(it)
            })
        }
        mViewModel.marketBuildingInfoListLiveData.observe(context as LifecycleOwner) { resultState ->
            parseState(baseVmActivity, resultState, {marketList ->
                // Prepend an "all" entry at every level: market, building and floor
                val buildList = mutableListOf<MarketBuildingInfo.Build>()
                // The result list is changed in place; e.g. two markets become three, the new
                // first one having id 0 and an empty building list that then receives its own
                // first building.
                marketList.add(0, MarketBuildingInfo(buildList,0,"全部市场"))
                marketList.forEach { marketInfo  ->
                    val floorList = mutableListOf<MarketBuildingInfo.Build.Floor>()
                    // The inserted building has id 0 and parentId set to the market id, which the
                    // building click submits at index 0.
                    marketInfo.buildList.add(0, MarketBuildingInfo.Build(0,"全部楼",floorList,marketInfo.marketId))
                    marketInfo.buildList.forEach {
                        // Every building, the inserted one included, gets a floor with id 0 whose
                        // parentId is that building's id.
                        it.floorList.add(0, MarketBuildingInfo.Build.Floor(0,"全部层",it.buildId))
                    }
                }
                marketBuildingInfoList = marketList
                initMarketBuildingView()
            })
        }
    }

    /**
     * Tree including the inserted entries; click handlers index into it with adapter positions
     * directly.
     */
    internal var marketBuildingInfoList: MutableList<MarketBuildingInfo>? = null

    /**
     * Does nothing until the market tree has arrived; afterwards it shows all columns for market
     * 0.
     */
    fun initMarketBuildingView(){
        marketBuildingInfoList?.let {
            marketAdapter = PopUpFilterListAdapter()
            marketAdapter?.setOnItemClickListener(object : OnItemClickListener{
                override fun onItemClick(view: View, i: Int) {
                    marketPosition = i
                    // Only buildingPosition is reset here; floorPosition and gatePosition keep old
                    // values, which the bounds checks in the gate click absorb.
                    buildingPosition = 0
                    market_id = marketAdapter?.data?.get(i)?.marketId?:0
                    // Index 0 submits and closes, yet the lower columns are still rebuilt for that
                    // index below.
                    if(i == 0){
                        mOnFilterChangeListener?.onSubmitSearch(market_id)
                        mOnFilterChangeListener?.onFilterChange(marketAdapter?.data?.get(i)?.marketName.toString())
                        dismiss()
                    }
                    initBuildingList(i)
                    initFloorList(i,0)
                    initGateList(mutableListOf())
                }
            })
            marketAdapter?.setList(it)
            contentView?.findViewById<RecyclerView>(R.id.imbv_rv_market_list)?.adapter = marketAdapter

            initBuildingList(0)
            initFloorList(0,0)
            initGateList(mutableListOf())
        }
    }

    /**
     * A click at index 0 submits the parent market id, e.g. 7 for the first building of market 7;
     * other indices only record the building id and rebuild the floor column without submitting.
     */
    private fun initBuildingList(marketIndex:Int){
        buildingAdapter = PopUpFilterListAdapter()
        buildingAdapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(view: View, i: Int) {
                buildingPosition = i
                if(i == 0){
                    market_id = buildingAdapter?.data?.get(i)?.parentId?:0
                    mOnFilterChangeListener?.onSubmitSearch(market_id)
                    dismiss()
                    mOnFilterChangeListener?.onFilterChange("${marketAdapter?.data?.get(marketIndex)?.marketName}-${marketAdapter?.data?.get(marketIndex)?.buildList?.get(i)?.buildName}")
                }else{
                    market_id = buildingAdapter?.data?.get(i)?.buildId?:0
                }
                initFloorList(marketIndex,i)
                initGateList(mutableListOf())
            }
        })
        // A missing tree or index throws NullPointerException rather than showing an empty column.
        buildingAdapter?.setList(marketBuildingInfoList?.get(marketIndex)?.buildList?:throw NullPointerException())
        contentView?.findViewById<RecyclerView>(R.id.imbv_rv_build_list)?.adapter = buildingAdapter
    }

    private fun initFloorList(marketIndex:Int,buildingIndex:Int){
        floorAdapter = PopUpFilterListAdapter()
        floorAdapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(view: View, i: Int) {
                floorPosition = i
                // A real floor uses its own id; the inserted floor uses its parentId, the building
                // id, or the market id when that is 0, e.g. the first floor of market 7's first
                // building yields 7.
                market_id = floorAdapter?.data?.get(i)?.let {
                    when(it.floorId){
                        0->{
                            if (it.parentId == 0) marketAdapter?.data?.get(marketIndex)?.marketId?:0 else it.parentId
                        }
                        else->it.floorId
                    }
                }?:0
                // The label is sent on every floor click, not only at index 0.
                text = "${marketAdapter?.data?.get(marketIndex)?.marketName}-${marketAdapter?.data?.get(marketIndex)?.buildList?.get(buildingIndex)?.buildName}-${marketAdapter?.data?.get(marketIndex)?.buildList?.get(buildingIndex)?.floorList?.get(i)?.floorName}"
                mOnFilterChangeListener?.onFilterChange(text?:"")
                // Floor id 0 is requested too; the result reaches initGateList through the
                // observer.
                mViewModel.getFloorGate(floorAdapter?.data?.get(i)?.floorId?:0)
                if(i == 0){
                    mOnFilterChangeListener?.onSubmitSearch(market_id)
                    dismiss()
                }
            }
        })
        floorAdapter?.setList(marketBuildingInfoList?.get(marketIndex)?.buildList?.get(buildingIndex)?.floorList?:throw NullPointerException())
        contentView.findViewById<RecyclerView>(R.id.imbv_rv_floor_list)?.adapter = floorAdapter
    }

    internal fun initGateList(list: List<MarketBuildingInfo.Build.Gate>){
        // The gate column always starts with this fixed entry of id 0, followed by the given
        // gates.
        val back = MarketBuildingInfo.Build.Gate(0,"档口")
        gateAdapter = PopUpFilterListAdapter()
        gateAdapter?.setList(mutableListOf(back).also { it.addAll(list) })
        gateAdapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(view: View, i: Int) {
                gatePosition = i
                // Index 0 keeps the id from the upper levels, so choosing the first gate submits
                // whatever market, building or floor was picked last.
                market_id = when(i){
                    0->market_id
                    else->gateAdapter?.data?.get(i)?.gateId?:0
                }
                // Positions are not always reset when a lower list is rebuilt, so an index past the
                // current list's end falls back to 0 rather than throwing
                // IndexOutOfBoundsException.
                if(marketPosition >= (marketAdapter?.data?.size?:0)) marketPosition = 0
                if(buildingPosition >= (buildingAdapter?.data?.size?:0)) buildingPosition = 0
                if(floorPosition >= (floorAdapter?.data?.size?:0)) floorPosition = 0
                if(gatePosition >= (gateAdapter?.data?.size?:0)) gatePosition = 0
                // A missing adapter or entry makes its part of the label print as "null".
                val marketName = marketAdapter?.data?.get(marketPosition)?.marketName
                val buildingName = buildingAdapter?.data?.get(buildingPosition)?.buildName
                val floorName =  floorAdapter?.data?.get(floorPosition)?.floorName
                val gateNo =  gateAdapter?.data?.get(gatePosition)?.gateNo
                mOnFilterChangeListener?.onFilterChange( "$marketName-$buildingName-$floorName-$gateNo")
                mOnFilterChangeListener?.onSubmitSearch(market_id)
                dismiss()
            }
        })
        contentView?.findViewById<RecyclerView>(R.id.imbv_rv_gate_list)?.adapter = gateAdapter
    }

    /**
     * Returns the window so the call can be chained straight into showing it.
     */
    fun setOnFilterChangeListener(listener: OnFilterChangeListener): PopupWindow{
        mOnFilterChangeListener = listener
        return this@MarketFilterPopWindow
    }

    /**
     * onFilterChange receives the hyphen-joined label and onSubmitSearch the id to filter by; a
     * single click may call either or both.
     */
    interface OnFilterChangeListener{
        fun onFilterChange(text:String)
        fun onSubmitSearch(market_id: Int)
    }
}
