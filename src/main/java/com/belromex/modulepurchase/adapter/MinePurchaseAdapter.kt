/*
 * Shows the user's own purchase demands, with image, quantity, an icon-prefixed title and creation
 * time in each row. The action icon is registered as a child click view, so the host handles it
 * through the adapter's child click listener.
 */
package com.belromex.modulepurchase.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.util.SpanUtils
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.bean.DemandInfoBean

class MinePurchaseAdapter :
    BaseQuickAdapter<DemandInfoBean, BaseViewHolder>(R.layout.item_purchase_need_layout) {

    init {
        addChildClickViewIds(R.id.ipnl_iv_action)
    }
    override fun convert(holder: BaseViewHolder, item: DemandInfoBean) {

        Glide.with(context)
            .load(item.need_img)
            .error(R.drawable.ic_default_image)
            .placeholder(R.drawable.ic_default_image)
            .into(holder.getView<ImageView>(R.id.ipnl_iv_img))
        // No separator between number and unit: need_num 20 with unit_name 件 gives 采购数量:20件.
        holder.setText(R.id.ipnl_tv_num, "采购数量:${item.need_num}${item.unit_name}")

        holder.setText(R.id.ipnl_tv_title, SpanUtils(appContext).appendImage(
                when (item.type_id) {
                    1 -> {
                        ContextCompat.getDrawable(appContext, R.drawable.ic_material_mianliao)!!
                    }
                    2 -> {
                        ContextCompat.getDrawable(appContext, R.drawable.ic_material_fuliao)!!
                    }
                    else -> {
                        ContextCompat.getDrawable(appContext, R.drawable.ic_material_daoju)!!
                    }
                }
            ).appendSpace(5).append(item.need_content)
                .create())
        // The time string is shown exactly as the item holds it, with no formatting.
        holder.setText(R.id.ipnl_tv_time, item.create_time)
    }
}
