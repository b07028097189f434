/*
 * Shows product kinds as rows that can be toggled. A click flips that row's flag in checkedItem
 * and redraws the row. convert then shows the checked icon in place of the kind image that Glide
 * loads. isChecked lets callers read the flag.
 */
package com.belromex.login.adapter

import android.util.SparseBooleanArray
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.login.R
import com.belromex.login.bean.ProductKindInfo

class ChooseProductKindAdapter(data: MutableList<ProductKindInfo>) : BaseQuickAdapter<ProductKindInfo, BaseViewHolder>(R.layout.item_choose_kind_view, data) {

    /**
     * Keyed by adapter position; a position that was never clicked reads as false.
     */
    private var checkedItem: SparseBooleanArray = SparseBooleanArray()

    fun isChecked(position: Int): Boolean {
        return checkedItem.get(position)
    }
    override fun convert(holder: BaseViewHolder, item: ProductKindInfo) {
        if (checkedItem.get(holder.adapterPosition)) {
            holder.setImageResource(R.id.ck_kind_pic, R.drawable.ic_circle_checked)
        } else {
            Glide.with(holder.itemView).load(item.class_img).into(holder.getView<ImageView>(R.id.ck_kind_pic))
        }
        holder.setText(R.id.ck_kind_name, item.class_name)

        holder.itemView.setOnClickListener {
            // Two clicks bring a row back to unchecked, e.g. position 3 goes false, then true,
            // then false. notifyItemChanged reruns convert to swap the picture.
            checkedItem.put(holder.adapterPosition, checkedItem.get(holder.adapterPosition).not())
            notifyItemChanged(holder.adapterPosition)
        }
    }
}
