/*
 * Edits a growing list of strings: each stored string gets an EditText row with a delete button,
 * and one extra row at the end takes new input. Typing into that last row moves the text into a
 * new list entry at once and clears the add field. It also sets edFocusPos, so the new row takes
 * focus and the keyboard when it attaches. One shared textWatcher is attached and detached with
 * each row's window lifecycle and writes edits back into list[edFocusPos]. Each add, delete or
 * edit calls onProductSpecificChangeListener.onChange().
 */
package com.belromex.slaunchproduct.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.belromex.base.ext.util.inputMethodManager
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.listener.OnProductSpecificChangeListener
import com.belromex.slaunchproduct.viewholder.EditTextSelectorViewHolder

import timber.log.Timber

/**
 * 通用的添加删除item的adapter
 */
class GridEditTextAdapter(
    private val hitText: String, val onProductSpecificChangeListener: OnProductSpecificChangeListener

) : RecyclerView.Adapter<EditTextSelectorViewHolder>() {
    private var list = mutableListOf<String>()
    private val TYPE_ADD = 1
    private var TYPE_ITEM = 0

    /**
     * 输入焦点的位置，判断当前是否是添加item的位置,当输入框失去焦点时进行删除,并且隐藏输入法
     */
    private var edFocusPos = -1
    /**
     * Shared by every attached row, so it saves into the index held in edFocusPos, not into the
     * row that fired; edFocusPos must hold a valid list index before an attached row's text
     * changes.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            Timber.e("index=${edFocusPos},save=$s")
            list[edFocusPos] = s.toString()
            onProductSpecificChangeListener.onChange()
        }
    }
    private val addItemTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Clearing the field fires this watcher again with empty text, which the isNotEmpty check
        // ignores.
        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.isNotEmpty()) {
                Timber.d("添加Item")
                addItem(s.toString())
                s.clear()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): EditTextSelectorViewHolder {
        return EditTextSelectorViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_edit_text_del_view, parent, false)
        )
    }

    /**
     * One row per string plus the trailing add row, so an empty list still shows one row.
     */
    override fun getItemCount(): Int {
        return list.size + 1
    }

    /**
     * 判断是否显示输入框
     */
    private fun isShowAddItem(position: Int): Boolean {
        // Both branches give list.size, since list.size is 0 when the list is empty; only the last
        // row matches.
        return position == if (list.isEmpty()) 0 else list.size
    }

    /**
     * Ignores -1, which adapterPosition returns for a row no longer in the layout, and indexes
     * past the end, so a stale position removes nothing.
     */
    private fun delete(position: Int) {
        try { //有可能在删除某个输入框的时候
            if (position != -1 && list.size > position) {
                list.removeAt(position)
                notifyDataSetChanged()
                onProductSpecificChangeListener.onChange()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    val data: MutableList<String> get() {
        return this.list
    }

    private fun addItem(addString: String) {
        list.add(addString)
        Timber.d("增加item 数组长度为：${list.size}")
        notifyItemInserted(list.size)
        // Points focus at the new entry, so onViewAttachedToWindow focuses its row and opens the
        // keyboard, and further typing lands there.
        edFocusPos = list.size - 1
        onProductSpecificChangeListener.onChange()
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) TYPE_ADD else TYPE_ITEM
    }

    override fun onBindViewHolder(viewHolder: EditTextSelectorViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ADD) {
            viewHolder.itemAdd.visibility = View.VISIBLE
            viewHolder.itemAdd.addTextChangedListener(addItemTextWatcher)
            viewHolder.itemAdd.hint = hitText
            viewHolder.itemName.visibility = View.GONE
            viewHolder.ibDel.visibility = View.GONE
        } else {
            viewHolder.itemAdd.visibility = View.GONE
            viewHolder.itemName.visibility = View.VISIBLE
            viewHolder.ibDel.visibility = View.VISIBLE
            viewHolder.itemName.hint = hitText
            viewHolder.ibDel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // adapterPosition reads the row's index at click time, while the focus
                    // listener below uses the position captured at bind time.
                    delete(viewHolder.adapterPosition)
                }
            })
            viewHolder.itemName.setText(list[position])
            viewHolder.itemName.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        // Recorded so that textWatcher saves this row's edits and re-attaching
                        // restores focus here.
                        edFocusPos = position
                        Timber.d("焦点选中-$edFocusPos")
                    } else {
                        val ed = v as EditText
                        if (ed.text.isEmpty()) {
                            //失去焦点时内容为空则删除该项
                            delete(position)
                        }
                    }
                }
            })
        }

    }

    /**
     * Removes the shared watcher so that a detached or recycled row no longer writes into the
     * list.
     */
    override fun onViewDetachedFromWindow(holder: EditTextSelectorViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Timber.d("隐藏item=" + holder.adapterPosition)
        holder.itemName.removeTextChangedListener(textWatcher)
        holder.itemName.clearFocus() //防止item隐藏后再显示带焦点

        if (edFocusPos == holder.adapterPosition) {  //如果当前holder带焦点，把输入法隐藏
            holder.itemView.context.inputMethodManager?.hideSoftInputFromWindow(holder.itemName.windowToken, 0)
        }
    }

    override fun onViewAttachedToWindow(holder: EditTextSelectorViewHolder) {
        super.onViewAttachedToWindow(holder)
        Timber.d("显示item=" + holder.adapterPosition + " 焦点=" + edFocusPos)
        holder.itemName.addTextChangedListener(textWatcher)
        // Only the row whose index matches edFocusPos, such as a newly added entry, regains focus
        // and the keyboard.
        if (edFocusPos == holder.adapterPosition) {
            Timber.d("进来了设置焦点")
            holder.itemName.requestFocus() //将光标设置到最后一个字符后面
            holder.itemName.setSelection(holder.itemName.text.length)
            holder.itemView.context.inputMethodManager?.showSoftInput(holder.itemName, 0);
        }
    }

}
