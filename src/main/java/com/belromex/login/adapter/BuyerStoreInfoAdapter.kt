/*
 * Each holder gets its watchers once, when it is created, and they look up the item by the
 * holder's position at the moment of each edit, so a recycled holder writes into the row it
 * currently shows. convert copies the item's values back into the fields, and setStoreAreas
 * changes an item in place and asks for that row to be rebound.
 */
package com.belromex.login.adapter

import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belromex.login.R
import com.belromex.login.bean.BuyerStoreInfo
import com.belromex.login.viewholder.BuyerStoreInfoViewHolder

/**
 * 采购商店铺信息列表：输入的店铺名称、详细地址写回对应条目；
 * 选择地区(si_txt_store_areas)和删除(si_btn_del)通过子 View 点击交给页面处理
 */
class BuyerStoreInfoAdapter(data: MutableList<BuyerStoreInfo>) :
    BaseQuickAdapter<BuyerStoreInfo, BuyerStoreInfoViewHolder>(R.layout.item_buyer_store_info, data) {

    init {
        // Only views registered here pass their taps on to the adapter's item-child-click
        // listener.
        addChildClickViewIds(R.id.si_txt_store_areas, R.id.si_btn_del)
    }

    override fun onItemViewHolderCreated(viewHolder: BuyerStoreInfoViewHolder, viewType: Int) {
        // Putting the watchers here instead of in convert keeps one watcher per field however
        // often the holder is rebound. getOrNull drops the edit when the position is NO_POSITION
        // (-1) or past the end of data.
        viewHolder.storeNam.doAfterTextChanged {
            data.getOrNull(viewHolder.bindingAdapterPosition)?.shop_name = it?.toString()
        }
        viewHolder.storeAddress.doAfterTextChanged {
            data.getOrNull(viewHolder.bindingAdapterPosition)?.address = it?.toString()
        }
    }

    override fun convert(holder: BuyerStoreInfoViewHolder, item: BuyerStoreInfo) {
        holder.storeNam.setText(item.shop_name)
        holder.storeAreas.text = item.areasName
        holder.storeAddress.setText(item.address)
    }

    fun addStoreInfo(storeInfo: BuyerStoreInfo) {
        addData(storeInfo)
    }

    /**
     * 设置第 position 个店铺的省市区
     */
    fun setStoreAreas(position: Int, provinceId: Int, cityId: Int, districtId: Int, areasName: String) {
        // position indexes data directly and must be in range, or this throws before anything is
        // notified.
        data[position].apply {
            province_id = provinceId
            city_id = cityId
            district_id = districtId
            this.areasName = areasName
        }
        notifyItemChanged(position)
    }
}
