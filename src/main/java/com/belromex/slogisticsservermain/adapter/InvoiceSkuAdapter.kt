/*
 * Binds each Model row of an invoice list to an editable quantity box with minus and plus buttons,
 * keeping the number between 0 and the row's tooutNum and saving it into the item's myNum. On each
 * bind, convert removes the TextWatcher stored under the et_num tag and wires the two buttons. It
 * then adds a new watcher and sets the box's text, which runs that watcher once so the button
 * states and myNum match the saved quantity.
 */
package com.belromex.slogisticsservermain.adapter

import android.text.Editable
import android.text.TextWatcher
import com.apkfuns.logutils.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.slogisticsservermain.R
import com.belromex.slogisticsservermain.bean.Model
import kotlinx.android.synthetic.main.item_invoice_sku.view.*

class InvoiceSkuAdapter(data:MutableList<Model>) : BaseQuickAdapter<Model, BaseViewHolder>(R.layout.item_invoice_sku,data) {

    // Rebinds the row with the quantity kept in myNum, so an earlier edit in this row stays.
    override fun convert(holder: BaseViewHolder, item: Model) {
        holder.itemView.tv_sku.text="颜色:"+item.colorName+"  尺码:"+item.sizeName+"  数量:"+item.tooutNum.toString()
        (holder.itemView.et_num.getTag(R.id.et_num) as? TextWatcher)?.let { holder.itemView.et_num.removeTextChangedListener(it) }
        // The buttons start as at tooutNum, the upper limit; the watcher below sets them for the
        // quantity put in the box at the end.
        holder.itemView.tv_minus.isSelected=true
        holder.itemView.tv_minus.isClickable=true
        holder.itemView.tv_add.isSelected=false
        holder.itemView.tv_add.isClickable=false
        holder.itemView.tv_minus.setOnClickListener {
            // Minus lowers the number by one but not below 0, so 0 stays 0; the watcher then
            // updates the buttons and myNum.
            val add=(holder.itemView.et_num.text.toString().toInt()-1).coerceAtLeast(0)
            holder.itemView.et_num.setText(add.toString())
        }
        holder.itemView.tv_add.setOnClickListener {
            // Plus adds one with no cap here; the watcher pulls it back, so 6 with a tooutNum of 5
            // becomes 5.
            val add=holder.itemView.et_num.text.toString().toInt()+1
            holder.itemView.et_num.setText(add.toString())
        }
        // Keeps the entered quantity within 0..tooutNum and updates the +/- button states
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().isNotEmpty()){
                    // Above the limit the text is replaced with tooutNum, which runs this watcher
                    // again through the equal branch; the cursor is then moved to the end.
                    if (editable.toString().toInt()>item.tooutNum){
                        holder.itemView.tv_add.isSelected=false
                        holder.itemView.tv_add.isClickable=false
                        holder.itemView.tv_minus.isSelected=true
                        holder.itemView.tv_minus.isClickable=true
                        holder.itemView.et_num.setText(item.tooutNum.toString())
                        holder.itemView.et_num.setSelection(item.tooutNum.toString().length)
                    }else if (editable.toString().toInt()==item.tooutNum){
                        holder.itemView.tv_add.isSelected=false
                        holder.itemView.tv_add.isClickable=false
                        holder.itemView.tv_minus.isSelected=true
                        holder.itemView.tv_minus.isClickable=true
                        holder.itemView.et_num.setSelection(editable.toString().length)
                    }else if (editable.toString().toInt()<item.tooutNum&&editable.toString().toInt()>0){
                        holder.itemView.tv_add.isSelected=true
                        holder.itemView.tv_add.isClickable=true
                        holder.itemView.tv_minus.isSelected=true
                        holder.itemView.tv_minus.isClickable=true
                        holder.itemView.et_num.setSelection(editable.toString().length)
                    }else if (editable.toString().toInt()==0){
                        holder.itemView.tv_minus.isSelected=false
                        holder.itemView.tv_minus.isClickable=false
                        holder.itemView.tv_add.isSelected=true
                        holder.itemView.tv_add.isClickable=true
                        holder.itemView.et_num.setSelection(editable.toString().length)
                    }
                }else{
                    // An empty box is set to "0", which runs the watcher again for the zero case
                    // before myNum is read below.
                    holder.itemView.et_num.setText("0")
                    item.myNum=0
                }
                // Reads the box after any rewrite, so myNum holds the clamped value: typing 9 with
                // a limit of 5 stores 5.
                item.myNum=holder.itemView.et_num.text.toString().toInt()
                LogUtils.i(item)
            }
        }
        holder.itemView.et_num.addTextChangedListener(watcher)
        // Stores the watcher under the et_num id so the next bind of this view can find and remove
        // it.
        holder.itemView.et_num.setTag(R.id.et_num, watcher)
        holder.itemView.et_num.setText(item.myNum.toString())
    }
    
}
