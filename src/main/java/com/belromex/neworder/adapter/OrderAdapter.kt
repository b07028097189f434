/*
 * Renders a flat multi-type list in which each entry is a product header (type 0), a colour/size
 * row (type 1) or a total-price row (type 2). The type selects both the layout and the cast in
 * convert. category changes only how the product price is formatted. isEditMode switches between
 * delete, price-edit and quantity controls and a read-only count. setEditMode only stores the
 * flag, so rows change only after the caller rebinds them.
 */
package com.belromex.neworder.adapter

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.base.appContext
import com.belromex.base.util.SpanUtils
import com.belromex.neworder.R
import com.belromex.neworder.bean.OrderProductInfo

/**
 * category is read on every bind: 1 gives a styled price with a unit suffix, and any other value
 * gives a plain two-decimal number.
 */
class OrderAdapter(var category: Int, data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    private var isEditMode = false
    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
    }

    /**
     * Each entity's item type must match its class, such as type 1 for OrderProductInfo.Model, or
     * the cast in convert throws ClassCastException.
     */
    init {
        // 0: product, 1: color/size model, 2: total price
        addItemType(0, R.layout.item_order_view)
        addItemType(1, R.layout.item_order_color_size_view)
        addItemType(2, R.layout.item_order_total_price_view)
        addChildClickViewIds(
            R.id.icsv_iv_del,
            R.id.iov_iv_del,
            R.id.icsv_iv_minus,
            R.id.icsv_iv_plus,
            R.id.iov_iv_edit_price,
            R.id.icsv_txt_item_num,
            R.id.iov_iv_product_pic
        )
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                val info = item as OrderProductInfo
                Glide.with(holder.itemView)
                    .load(info.productImg)
                    .into(holder.getView(R.id.iov_iv_product_pic))
                holder.setText(
                    R.id.iov_txt_product_title, info.productTitle
                )
                // sellPrice is converted to a float and formatted to two decimals, so 12.5 becomes
                // 12.50. In category 1 it is followed by the unit_name suffix.
                holder.setText(
                    R.id.iov_txt_product_price,
                    if (1 == category) SpanUtils(appContext)
                        .append(String.format("%.2f", info.sellPrice.toFloat()))
                        .append("元/${info.unit_name}")
                        .setForegroundColor(context.resources.getColor(R.color.textColorPrimary))
                        .setFontSize(14, true)
                        .create() else "${String.format("%.2f", info.sellPrice.toFloat())}"
                )
                // Delete and edit-price icons appear only in edit mode.
                holder.setGone(R.id.iov_iv_del, !isEditMode)
                holder.setGone(R.id.iov_iv_edit_price, !isEditMode)
            }
            1 -> {
                val model = item as OrderProductInfo.Model
                holder.setText(
                    R.id.icsv_txt_color_size,
                    "颜色:${model.colorName} ${if (TextUtils.isEmpty(model.sizeName)) "" else "尺码:${model.sizeName}"}"
                )
                // The count appears twice, as the stepper number and as an xN label. The three
                // setGone calls below show the stepper only in edit mode and the label only
                // outside it.
                holder.setText(R.id.icsv_txt_item_num, model.itemCount.toString())
                holder.setText(R.id.icsv_txt_item_count, "x" + model.itemCount)
                holder.setGone(R.id.icsv_iv_del, !isEditMode)
                holder.setGone(R.id.icsv_ll_item_count, !isEditMode)
                holder.setGone(R.id.icsv_txt_item_count, isEditMode)
            }
            2 -> {
                val price = item as OrderProductInfo.ItemTotalPrice
                holder.setText(R.id.ictpv_txt_order_item_price, price.price)
            }
        }
    }
}
