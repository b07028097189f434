/*
 * Shows products as either product rows or material rows, chosen for the whole list by the
 * constructor's type, and adds a multi-select mode. Selection state lives in two places: checkItem
 * maps product_id to a checkbox state, and selectProductList holds the chosen ProductInfo objects.
 * allChoice, setSel, clearChoice and the row click update both of them, while clickSel changes
 * only the list. After these changes, choiceNumChange reports the list size to the registered
 * listener.
 */
package com.belromex.cgoods.adapter

import android.util.SparseBooleanArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.base.appContext
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.SpanUtils
import com.belromex.cgoods.R
import com.belromex.common.bean.ProductInfo

import java.util.ArrayList

import jp.wasabeef.glide.transformations.BlurTransformation

class ProductInfoAdapter(
    val type: Int,
    private val onItemClickListener: OnItemClickListener
) :
    BaseDelegateMultiAdapter<ProductInfo, BaseViewHolder>() {

    /**
     * Stays null until setOnChooseNumChangedListener is called; until then, count reports are
     * dropped.
     */
    private var mOnChooseNumChangedListener: OnChooseNumChangedListener? = null

    //是否选择 0:普通模式 1：选择模式
    private var selectMode: Int = 0

    //是否被选择了
    private var checkItem = SparseBooleanArray()

    //选中的产品列表
    private var selectProductList: ArrayList<ProductInfo> = ArrayList()

    init {
        //绑定多种类型
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<ProductInfo>() {
            // Returns the constructor's type for every position, so all rows share one layout: 1
            // gives the material layout and 0 gives the product layout.
            override fun getItemType(data: List<ProductInfo>, position: Int): Int {
                return type
            }
        })
        //添加多种类型
        getMultiTypeDelegate()?.addItemType(1, R.layout.item_im_material_view)
        getMultiTypeDelegate()?.addItemType(0, R.layout.item_im_product_view)
    }

    /**
     * Looks the key up in checkItem, which is keyed by product_id elsewhere; a key never put reads
     * false.
     */
    fun isChecked(position: Int): Boolean {
        return checkItem.get(position)
    }

    fun allChoice() {
        // Because the map starts empty, each first put stores true, and a product_id met twice
        // flips back to false. Products already in selectProductList stay there.
        checkItem = SparseBooleanArray()
        data.forEachIndexed { index, _ ->

            checkItem.put(data[index].product_id, !checkItem.get(data[index].product_id))
            if (!selectProductList.contains(data[index])) {
                selectProductList.add(data[index])
            }
        }
        choiceNumChange()
    }

    /**
     * Marks each given product as checked and adds it to the selection; a null argument throws at
     * the !! below. Earlier checkItem entries are dropped, but earlier members of
     * selectProductList are not removed.
     */
    fun setSel(selectProductList: ArrayList<ProductInfo>?) {
        checkItem = SparseBooleanArray()
        selectProductList!!.forEachIndexed { index, _ ->

            checkItem.put(
                selectProductList[index].product_id,
                true
            )
            // The contains check stops duplicates, so an item already in the selection is kept.
            if (!this.selectProductList.contains(selectProductList[index])) {
                this.selectProductList.add(selectProductList[index])
            }
        }
        choiceNumChange()
    }

    /**
     * Toggles membership by equals and leaves checkItem alone. The row click updates checkItem
     * itself before calling this, and it also reports the count.
     */
    fun clickSel(info: ProductInfo) {
        if (selectProductList.contains(info)) {
            selectProductList.remove(info)
        } else {
            selectProductList.add(info)
        }
    }

    /**
     * Returns the adapter's own list, so the caller's changes alter the selection directly.
     */
    fun getSelList(): ArrayList<ProductInfo> {
        return selectProductList
    }

    /**
     * Empties both selection stores and reports a count of 0.
     */
    fun clearChoice() {
        checkItem = SparseBooleanArray()
        selectProductList.clear()
        choiceNumChange()
    }

    /**
     * The count is the size of selectProductList, not the number of true entries in checkItem.
     */
    private fun choiceNumChange() {
        val choiceNum = selectProductList.size
        mOnChooseNumChangedListener?.onChooseNumChanged(choiceNum)
    }

    /**
     * 设置是否选择模式
     * @param selectMode 1：多选模式 0：普通模式
     */
    fun setSelectMode(selectMode: Int) {
        // Only stores the mode. convert reads it, so rows already on screen change their checkbox
        // only when they are bound again.
        this.selectMode = selectMode
    }

    fun setOnChooseNumChangedListener(listener: OnChooseNumChangedListener) {
        mOnChooseNumChangedListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: ProductInfo) {

        //是否会员产品
        if (item.is_show == 0) {
            // When is_show is 0, the picture is blurred (radius 25, sampling 3) and the VIP-only
            // badge is shown. Any other value loads the picture plainly and hides the badge.
            Glide.with(holder.itemView).load(item.product_img)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                .into(holder.getView<ImageView>(R.id.iipv_iv_product_pic))
            holder.getView<View>(R.id.iipv_iv_vip_only).visible()
        } else {
            Glide.with(holder.itemView).load(item.product_img)
                .into(holder.getView<ImageView>(R.id.iipv_iv_product_pic))
            holder.getView<View>(R.id.iipv_iv_vip_only).gone()
        }

        //是否显示CheckBox
        if (selectMode == 0) {//普通模式
            holder.getView<View>(R.id.iipv_cb_product_checkbox).gone()
        } else {//多选模式
            holder.getView<View>(R.id.iipv_cb_product_checkbox).visible()
            // The checkbox mirrors checkItem for this product_id; an id never put shows as
            // unchecked.
            holder.getView<CheckBox>(R.id.iipv_cb_product_checkbox)
                .setChecked(checkItem.get(item.product_id))
        }
        // A new listener is set on each bind and captures this row's item, so a recycled view acts
        // on the item last bound to it.
        holder.itemView.setOnClickListener {
            if (selectMode == 0) {//普通模式
                onItemClickListener.onItemClick(it, holder.adapterPosition)
            } else {//多选模式
                // Flips the check state, updates the list, then rebinds the row so the checkbox
                // redraws. The count is reported after clickSel so it includes this tap. Example:
                // tapping an unselected product stores true, adds it, and a selection of 2 reports
                // 3.
                checkItem.put(item.product_id, !checkItem.get(item.product_id))
                clickSel(item)

                notifyItemChanged(holder.adapterPosition)
                choiceNumChange()
            }
        }
        // Flag images go before the title in a fixed order: VIP, then activity, then one for
        // product_type 1, 2 or 3, each followed by a space of 5. Any other type adds no flag.
        // Example: is_vip 1, is_act 0 and product_type 2 give VIP icon, space, prepared icon,
        // space, title.
        when (holder.itemViewType) {
            0 -> {
                val spannable = SpanUtils(appContext)
                if (item.is_vip == 1) {
                    spannable.appendImage(R.drawable.ic_product_vip_flag)
                        .appendSpace(5)
                }
                if (item.is_act == 1) {
                    spannable.appendImage(R.drawable.ic_product_active_flag)
                        .appendSpace(5)
                }
                when (item.product_type) {
                    1 -> {
                        spannable.appendImage(R.drawable.ic_product_have_flag)
                            .appendSpace(5)
                    }
                    2 -> {
                        spannable.appendImage(R.drawable.ic_product_prepered_flag)
                            .appendSpace(5)
                    }
                    3 -> {
                        spannable.appendImage(R.drawable.ic_product_custom_flag)
                            .appendSpace(5)
                    }
                }
                spannable.append(item.product_title)
                holder.itemView.findViewById<TextView>(R.id.iipv_txt_product_title)
                    .text = spannable.create()
                holder.itemView.findViewById<TextView>(R.id.iipv_txt_store_num).text =
                    item.product_psn
            }
            // The material row first sets the plain title, then replaces it with the flagged
            // version built below.
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.iipv_txt_material_title).text =
                    item.product_title
                holder.itemView.findViewById<TextView>(R.id.iipv_tv_material_price).text =
                    item.sell_price
                // The unit view holds only the suffix; for example, unit_name "kg" gives " 元/kg"
                // beside the price text.
                holder.itemView.findViewById<TextView>(R.id.iipv_tv_material_unit).text =
                    " 元/" + item.unit_name
                holder.itemView.findViewById<TextView>(R.id.iipv_txt_material_psn).text =
                    item.product_psn
                val spannable = SpanUtils(appContext)
                if (item.is_vip == 1) {
                    spannable.appendImage(R.drawable.ic_product_vip_flag)
                        .appendSpace(5)
                }
                if (item.is_act == 1) {
                    spannable.appendImage(R.drawable.ic_product_active_flag)
                        .appendSpace(5)
                }
                when (item.product_type) {
                    1 -> {
                        spannable.appendImage(R.drawable.ic_product_have_flag)
                            .appendSpace(5)
                    }
                    2 -> {
                        spannable.appendImage(R.drawable.ic_product_prepered_flag)
                            .appendSpace(5)
                    }
                    3 -> {
                        spannable.appendImage(R.drawable.ic_product_custom_flag)
                            .appendSpace(5)
                    }
                }
                spannable.append(item.product_title)
                holder.itemView.findViewById<TextView>(R.id.iipv_txt_material_title)
                    .text = spannable.create()
            }
        }
    }

    /**
     * Implemented by the host to learn the selected count after each change.
     */
    interface OnChooseNumChangedListener {
        fun onChooseNumChanged(num: Int)
    }
}
