/*
 * Binds ProductInfo rows for product management. An edit mode shows a checkbox on each row, and
 * checks are tracked by position in a SparseBooleanArray. Callers can toggle edit mode, single
 * checks or all checks. Rows are removed through delete, which re-keys the check map so positions
 * stay aligned. Clicks on a row and on its delete and edit buttons send adapterPosition to the
 * supplied listener.
 */
package com.belromex.smanagerproduct.adapter

import android.util.SparseBooleanArray
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belromex.base.base.appContext
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.SpanUtils
import com.belromex.common.bean.ProductInfo
import com.belromex.smanagerproduct.R
import com.belromex.smanagerproduct.viewholder.ProductInfoViewHolder

class ProductInfoAdapter(private val onProductItemClickListener: OnProductItemClickListener) :
    BaseQuickAdapter<ProductInfo, ProductInfoViewHolder>(R.layout.item_product_view) {
    /**
     * Read in convert for checkbox visibility; setting it through setEditMode also clears all
     * checks.
     */
    private var editMode: Boolean = false

    /**
     * 这只Item被点击状态
     */
    private var checkedItem = SparseBooleanArray()


    /**
     * Ignores -1 and out-of-range positions. Keys below the removed position stay, the removed key
     * is dropped and higher keys shift down by one. For example, removing 2 from checks {1,3}
     * gives {1,2}.
     */
    fun delete(position: Int) {
        try {
            if (position != -1 && data.size > position) {
                val shifted = SparseBooleanArray()
                for (i in 0 until checkedItem.size()) {
                    val key = checkedItem.keyAt(i)
                    if (key < position) {
                        shifted.put(key, checkedItem.valueAt(i))
                    } else if (key > position) {
                        shifted.put(key - 1, checkedItem.valueAt(i))
                    }
                }
                checkedItem = shifted
                removeAt(position)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    fun setEditMode(isEditMode: Boolean) {
        this.apply {
            // A fresh map drops every check on each call, even when the mode is unchanged.
            this.checkedItem = SparseBooleanArray()
            this.editMode=isEditMode
            notifyDataSetChanged()
        }
    }

    fun setCheckedItem(position: Int) {
        // Unset positions read as false, so the first call on a row checks it.
        this.checkedItem.put(position, !checkedItem[position])
        notifyItemChanged(position)
    }

    /**
     * Returns false for positions never set.
     */
    fun isChecked(index: Int): Boolean {
        return this.checkedItem[index]
    }

    /**
     * Marks only positions 0 to data.size-1; any higher keys keep their old values.
     */
    fun checkedAll(checked: Boolean) {
        val size = data.size
        for (index in 0 until size){
            checkedItem.put(index,checked)
        }
        notifyDataSetChanged()
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    override fun convert(holder: ProductInfoViewHolder, item: ProductInfo) {
        //价格
        if (isMaterialApp(context)) {
            holder.productTitle.text = item.product_title

            // Example: sell_price "12.5" with unit_name "kg" renders "12.50", a space, then
            // "元/kg".
            holder.productPrice.text = SpanUtils(appContext)
                .append("%.2f".format(item.sell_price.toFloat())).appendSpace(4)
                .append("元/" + item.unit_name)
                .setForegroundColor(context.resources.getColor(R.color.textColorPrimary))
                .setFontSize(14, true).create()
        } else {
            holder.productPrice.text = item.sell_price
        }
        // Builds the title with flag images first: VIP, active, then product type, each followed
        // by spacing.
        val sb = SpanUtils(appContext)
        //是否为VIP
        if (item.is_vip == 1) {
            sb.appendImage(R.drawable.ic_product_vip_flag).appendSpace(5)
        }
        // Views are recycled, so the top tag must be shown or hidden on every bind.
        if (item.is_top){
            holder.itemView.findViewById<TextView>(R.id.tv_top).visible()
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_top).gone()
        }
        if (item.is_act == 1) {
            sb.appendImage(R.drawable.ic_product_active_flag).appendSpace(5)
        }

        holder.tvTime.text = item.sell_time
        /**
         * 商品归属类型
         */
        when (item.product_type) {
            // Types 1, 2 and 3 each add their own flag; any other value adds none.
            1 -> {//有货
                sb.appendImage(R.drawable.ic_product_have_flag).appendSpace(5)
            }
            2 -> {
                //预售
                sb.appendImage(R.drawable.ic_product_prepered_flag).appendSpace(5)
            }
            3 -> {
                //甄选
                sb.appendImage(R.drawable.ic_product_custom_flag).appendSpace(5)
            }
        }



        sb.append(item.product_title)
        holder.productTitle.text = sb.create()
        //图片
        Glide.with(holder.itemView).load(item.product_img).into(holder.productPic)
        //库存
        holder.storeNum.text = item.product_psn

        holder.itemCb.visibility = if (editMode) View.VISIBLE else View.GONE
        // Checks follow positions, not items; unset positions show unchecked.
        holder.itemCb.isChecked = checkedItem[holder.adapterPosition]


        // adapterPosition is read at click time, so the current position is reported even after
        // rows move.
        holder.productDel.setOnClickListener {
            onProductItemClickListener.onDeleteProduct(holder.adapterPosition)
        }

        holder.itemView.setOnClickListener {
            onProductItemClickListener.onProductClick(holder.adapterPosition)
        }

        holder.productEdit.setOnClickListener {
            onProductItemClickListener.onEditProduct(holder.adapterPosition)
        }

    }

    /**
     * Receives adapter positions for row, delete and edit clicks.
     */
    interface OnProductItemClickListener {
        fun onProductClick(position: Int)
        fun onDeleteProduct(position: Int)
        fun onEditProduct(position: Int)
        fun onShareProduct(position: Int)
    }
}
