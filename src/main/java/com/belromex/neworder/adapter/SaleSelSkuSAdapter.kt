/*
 * Renders one row per ShipModel, with a color and size label and a quantity editor made of a minus
 * button, an EditText and a plus button. Typing and both buttons go through one TextWatcher. The
 * buttons only rewrite the EditText text, and the watcher parses it, keeps it within 0..outNum and
 * writes the result into item.num. The watcher also sets the selected state of minus and plus to
 * show which directions are still open. Because rows are recycled, each bind first removes the
 * watcher stored in the EditText's tag, then adds one bound to the current item.
 */
package com.belromex.neworder.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.neworder.R
import com.belromex.neworder.bean.ShipModel

class SaleSelSkuSAdapter(data: MutableList<ShipModel>) :
    BaseQuickAdapter<ShipModel, BaseViewHolder>(R.layout.item_sale_goods_sku_s, data) {
    override fun convert(holder: BaseViewHolder, item: ShipModel) {
        holder.itemView.findViewById<TextView>(R.id.tv_sku).text =
            "颜色:${item.colorName} 尺码:${item.sizeName}"
        // These defaults match an empty or zero quantity, with minus unselected and plus selected;
        // the watcher corrects them once the text changes.
        holder.itemView.findViewById<TextView>(R.id.tv_minus).isSelected = false
        holder.itemView.findViewById<TextView>(R.id.tv_add).isSelected = true
        val etNum = holder.itemView.findViewById<EditText>(R.id.et_num)
        (etNum.getTag(R.id.et_num) as? TextWatcher)?.let { etNum.removeTextChangedListener(it) }
        etNum
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Empty text leaves item.num unchanged and disables minus, so nothing can be
                    // decremented, while plus stays enabled so the count can start at 1.
                    if (s.toString().isEmpty()) {
                        holder.itemView.findViewById<TextView>(R.id.tv_minus).let {
                            it.isSelected = false
                            it.isClickable = false
                            it.isEnabled = false
                        }
                        holder.itemView.findViewById<TextView>(R.id.tv_add).let {
                            it.isSelected = true
                            it.isClickable = true
                            it.isEnabled = true
                        }
                    } else {
                        val num = s.toString().toInt()
                        holder.itemView.findViewById<TextView>(R.id.tv_minus).let {
                            it.isClickable = true
                            it.isEnabled = true
                        }
                        // Example with outNum = 5: "0" stores 0 and selects only plus, "3" stores
                        // 3 with both selected, and "5" selects only minus.
                        if (num == 0) {
                            item.num = 0
                            holder.itemView.findViewById<TextView>(R.id.tv_minus).isSelected = false
                            holder.itemView.findViewById<TextView>(R.id.tv_add).isSelected = true
                        } else if (num > 0 && num < item.outNum) {
                            item.num = num
                            holder.itemView.findViewById<TextView>(R.id.tv_minus).isSelected = true
                            holder.itemView.findViewById<TextView>(R.id.tv_add).isSelected = true
                        } else if (num == item.outNum) {
                            item.num = num
                            holder.itemView.findViewById<TextView>(R.id.tv_minus).isSelected = true
                            holder.itemView.findViewById<TextView>(R.id.tv_add).isSelected = false
                        } else {
                            // Any other value, such as 8 when outNum is 5, is rewritten to outNum.
                            // That setText re-enters this watcher, which takes the num == outNum
                            // branch, and item.num then ends at the cap.
                            holder.itemView.findViewById<TextView>(R.id.tv_minus).isSelected = true
                            holder.itemView.findViewById<TextView>(R.id.tv_add).isSelected = false
                            holder.itemView.findViewById<EditText>(R.id.et_num)
                                .setText(item.outNum.toString())
                            item.num = item.outNum
                        }
                    }
                }
            }.also { etNum.setTag(R.id.et_num, it) })
        // Minus decrements by rewriting the text and leaves the watcher to update item.num; it
        // does nothing on empty text or at 0.
        holder.itemView.findViewById<TextView>(R.id.tv_minus).setOnClickListener {
            if (holder.itemView.findViewById<EditText>(R.id.et_num).text.toString().isNotEmpty()) {
                val num = holder.itemView.findViewById<EditText>(R.id.et_num).text.toString().toInt()
                if (num != 0) {
                    holder.itemView.findViewById<EditText>(R.id.et_num).setText("${num - 1}")
                }
            }
        }
        // Plus turns empty text into 1 and otherwise adds one until the value equals outNum; each
        // change passes through the watcher, which stores it.
        holder.itemView.findViewById<TextView>(R.id.tv_add).setOnClickListener {
            val string = holder.itemView.findViewById<EditText>(R.id.et_num).text.toString()
            if (string.isEmpty()) {
                holder.itemView.findViewById<EditText>(R.id.et_num).setText("1")
            } else {
                val num = string.toInt()
                if (num != item.outNum) {
                    holder.itemView.findViewById<EditText>(R.id.et_num).setText("${num + 1}")
                }
            }
        }
    }
}
