/*
 * Lists product SKUs, one row per color and size pair, each with an editable stock field. One
 * shared text watcher writes stock edits into the SKU at storeFocusPos, and the field's focus
 * listener sets that position when a row gains focus. Binding detaches the watcher before filling
 * the field, so loading a recycled row does not save its text into another SKU. setList replaces
 * the data and clears both focus positions, and data returns that same list so edited stock values
 * can be read back.
 */
package com.belromex.slaunchproduct.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.bean.ProductSku
import com.belromex.slaunchproduct.viewholder.ProductSpecificViewHolder
import timber.log.Timber

class ProductSpecificAdapter : RecyclerView.Adapter<ProductSpecificViewHolder>() {

    private var list: ArrayList<ProductSku> = arrayListOf()
    /**
     * -1 means no row is focused, and the watchers do nothing while a position is negative.
     */
    private var priceFocusPos = -1
    private var storeFocusPos = -1
    /**
     * Keeps the caller's list rather than a copy, so stock edits land in it. Resetting the
     * positions stops an old index from pointing into the new list.
     */
    fun setList(list: ArrayList<ProductSku>) {
        this.list = list
        priceFocusPos = -1
        storeFocusPos = -1
    }

    private val priceTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (priceFocusPos >= 0) {
                Timber.e("index=$priceFocusPos,save=$s")
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
    /**
     * Every row shares this one instance, so it finds its target SKU through storeFocusPos rather
     * than through the edited view.
     */
    private val skuTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (storeFocusPos >= 0) {
                Timber.e("index=$storeFocusPos,save=$s")
                // 保存库存
                list[storeFocusPos].stock_num = s.toString()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSpecificViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_color_size_view, parent, false)
        return ProductSpecificViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ProductSpecificViewHolder, position: Int) {
        // For color "Red" and size "M" this shows "Red"+"M", with each name in quotes.
        holder.productSpecificName.text =
            "\"" + list[position].color_name + "\"+\"" + list[position].size_name + "\""
        // If the watcher were still attached, setText would save this row's stock into the SKU at
        // storeFocusPos.
        holder.productSku.removeTextChangedListener(skuTextWatcher)
        holder.productSku.setText(list[position].stock_num)
        holder.productSku.addTextChangedListener(skuTextWatcher)

        // Captures the position at bind time, and that index is what later edits are saved to.
        holder.productSku.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    storeFocusPos = position
                    Timber.d("焦点选中-" + storeFocusPos)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ProductSpecificViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Timber.d("隐藏item=" + holder.adapterPosition)
        holder.productSku.removeTextChangedListener(skuTextWatcher)
    }

    override fun onViewAttachedToWindow(holder: ProductSpecificViewHolder) {
        super.onViewAttachedToWindow(holder)
        Timber.d("显示item=" + holder.adapterPosition + " 价格焦点=" + priceFocusPos + "  sku焦点=" + storeFocusPos)
        // Removing first keeps the same watcher from being registered twice on a field that
        // binding has already wired.
        holder.productSku.removeTextChangedListener(skuTextWatcher)
        holder.productSku.addTextChangedListener(skuTextWatcher)
    }

    /**
     * Returns the live list, which holds the stock values typed by the user.
     */
    val data: ArrayList<ProductSku> get() {
        return list
    }
}
