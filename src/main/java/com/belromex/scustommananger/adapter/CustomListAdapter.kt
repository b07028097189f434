/*
 * Displays CustomInfo rows in a RecyclerView, with an edit mode that shows a checkbox on each row.
 * Checked state is kept per adapter position, not per record, and is cleared whenever edit mode is
 * toggled. Row, dial and message clicks go to OnCustomItemClickListener with the bound position.
 */
package com.belromex.scustommananger.adapter

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.CustomInfo
import com.belromex.scustommananger.R
import com.belromex.scustommananger.viewholder.CustomViewHolder

class CustomListAdapter : RecyclerView.Adapter<CustomViewHolder>() {

    private var list: MutableList<CustomInfo> = ArrayList()

    /**
     * Returns the same backing list as getData(). The JvmName stops this property's generated
     * getter from clashing with that function on the JVM.
     */
    val data: MutableList<CustomInfo> @JvmName("dataList") get() = list

    private var isEditMode = false

    /**
     * Absent keys read as false, so it only needs entries for positions that were toggled or set
     * by checkedAll.
     */
    private var checkedItem = SparseBooleanArray()

    private var onCustomItemClickListener: OnCustomItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_custom_view, parent, false)
        return CustomViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        Glide.with(holder.itemView)
            .load(list[position].headImg)
            .placeholder(R.drawable.ic_default_image)
            .circleCrop()
            .into(holder.customAvatar)
        // A gradeId of exactly 2 shows the VIP sign and any other value hides it, which also
        // clears the state left by a recycled holder.
        if (list[position].gradeId == 2) {
            holder.customVipSign.visible()
        } else {
            holder.customVipSign.gone()
        }
        // An empty showName falls back to nickName; for example showName "" and nickName "abc"
        // displays abc.
        holder.customName.text =
            if (list[position].showName.isEmpty()) list[position].nickName else list[position].showName
        holder.customStoreName.text = list[position].companyName
        holder.customCb.visibility = if (isEditMode) View.VISIBLE else View.GONE
        holder.customCb.setChecked(checkedItem[position])
        // Each click lambda captures the position this holder was bound at. It reads the listener
        // only when clicked, so a listener set after binding still gets the events.
        holder.btnDiale.setOnClickListener {
            onCustomItemClickListener?.onDialer(position)
        }
        holder.btnMsg.setOnClickListener {
            onCustomItemClickListener?.onMsg(position)
        }
        holder.itemView.setOnClickListener {
            onCustomItemClickListener?.onItemClick(position)
        }
    }

    fun setData(list: List<CustomInfo>) {
        // Copies the input into a new mutable list but does not notify, so the caller must trigger
        // a refresh for the rows to change.
        this.list = list.toMutableList()
    }

    fun getData(): MutableList<CustomInfo> {
        return list
    }

    fun setOnCustomItemClickListener(onCustomItemClickListener: OnCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener
    }


    interface OnCustomItemClickListener {
        fun onDialer(position: Int)
        fun onMsg(position: Int)
        fun onItemClick(position: Int)
    }

    fun setEditMode(isEditMode: Boolean) {
        // A fresh array drops every check both when entering and when leaving edit mode.
        checkedItem = SparseBooleanArray()
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    fun setCheckedItem(position: Int) {
        // Toggles the flag: the first call for a position stores true and the second stores false.
        checkedItem.put(position, !checkedItem[position])
        notifyItemChanged(position)
    }

    fun isChecked(index: Int): Boolean {
        return checkedItem[index]
    }

    fun checkedAll(checked: Boolean) {
        (0 until getData().size).forEach { index ->
            checkedItem.put(index, checked)
        }
        notifyDataSetChanged()
    }

    fun isEditMode(): Boolean {
        return isEditMode
    }

}
