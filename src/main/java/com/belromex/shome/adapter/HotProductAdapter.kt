/*
 * Shows a ranked hot-product list whose row layout depends on the app rather than the item: the
 * material layout is used when isMaterialApp is true, and the product layout otherwise. The rank
 * comes from the item's position in the data. Type 0 rows add a main label, and type 1 rows add a
 * price and unit.
 */
package com.belromex.shome.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.shome.R
import com.belromex.shome.bean.HotProductInfo

class HotProductAdapter(data: MutableList<HotProductInfo>) :
    BaseDelegateMultiAdapter<HotProductInfo, BaseViewHolder>(
        data
    ) {
    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<HotProductInfo>() {
            override fun getItemType(data: List<HotProductInfo>, position: Int): Int {
                // The same type is returned for every position, so one list never mixes the two
                // layouts.
                return if (context.isMaterialApp()) 1 else 0
            }
        })
        // apply returns the delegate, so both addItemType calls register on the same delegate:
        // type 0 uses item_hot_product_view and type 1 uses item_hot_material_view.
        getMultiTypeDelegate()?.apply {
            addItemType(0, R.layout.item_hot_product_view)
        }?.addItemType(1, R.layout.item_hot_material_view)
    }

    override fun convert(holder: BaseViewHolder, item: HotProductInfo) {
        //item不需要适配多种样式 可以直接在外面加载数据
        val recyclerViewPosition = getItemPosition(item)
        // Positions are zero-based: 0, 1 and 2 get gold, silver and bronze medal images, while 3
        // and above show the text rank instead; for example, position 4 shows "5".
        if (recyclerViewPosition > 2) {
            holder.setVisible(R.id.ihv_txt_position, true)
            holder.setVisible(R.id.ihv_iv_position, false)
        } else {
            holder.setVisible(R.id.ihv_txt_position, false)
            holder.setVisible(R.id.ihv_iv_position, true)
        }
        if (recyclerViewPosition == 0) {
            holder.setImageResource(R.id.ihv_iv_position, R.drawable.ic_gold_medal)
        }
        if (recyclerViewPosition == 1) {
            holder.setImageResource(R.id.ihv_iv_position, R.drawable.ic_silver_medal)
        }
        if (recyclerViewPosition == 2) {
            holder.setImageResource(R.id.ihv_iv_position, R.drawable.ic_bronze_medal)
        }
        holder.setText(R.id.ihv_txt_position, (recyclerViewPosition + 1).toString() + "")
        Glide.with(holder.itemView)
            .load(item.productImg)
            .into(holder.getView<ImageView>(R.id.ihv_iv_product_pic))
        holder.setText(R.id.ihv_txt_title, item.productTitle)
        holder.setText(R.id.ihv_txt_click_num, item.viewNum.toString() + "")
        holder.setText(R.id.ihv_txt_ask_num, item.consultNum.toString() + "")
        when (holder.itemViewType) {
            0 -> {
                if (item.mainLabel.isEmpty()) {
                    holder.setVisible(R.id.ihv_txt_label_1, false)
                } else {
                    holder.setVisible(R.id.ihv_txt_label_1, true)
                }
                holder.setText(R.id.ihv_txt_label_1, item.mainLabel.toString())

            }
            1 -> {
                holder.setText(R.id.ihv_tv_material_price, item.sellPrice)
                holder.setText(R.id.ihv_tv_material_unit, " 元/" + item.unitName)

            }
        }
    }
}
