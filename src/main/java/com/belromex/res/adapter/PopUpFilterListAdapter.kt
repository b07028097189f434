/*
 * Lists StringBean texts as a single-choice filter, coloring the checked row with the accent color
 * and all others with the primary text color. A tap reports the row to the listener, marks it
 * checked and redraws every row.
 */
package com.belromex.res.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.common.bean.StringBean
import com.belromex.res.R
import com.belromex.res.viewholder.FilterViewHolder

class PopUpFilterListAdapter<T : StringBean> : RecyclerView.Adapter<FilterViewHolder>() {
    private var list: List<T> = listOf()
    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_string_only_view, parent, false)
        return FilterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Starts at 0, so the first row is highlighted until setList or setCheckItem changes it.
     */
    private var checkedItem = 0
    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val select: Boolean = checkedItem == position
        val color = if (select) R.color.colorAccent else R.color.textColorPrimary
        (holder.itemView as TextView).setTextColor(ContextCompat.getColor(holder.itemView.context, color))
        (holder.itemView as TextView).text = list[position].string
        holder.itemView.setOnClickListener { v: View? ->
            if (onItemClickListener != null) {
                // Passes the position this row was bound with, not the current adapter position.
                onItemClickListener!!.onItemClick(v, position)
            }
            checkedItem = position
            notifyDataSetChanged()
        }
    }

    fun setList(list: List<T>) {
        this.list = list
        // Neither this nor setCheckItem notifies the adapter, so the new list and the cleared
        // check show only on the next bind.
        checkedItem = -1
    }

    val data: List<T> get() {
        return list
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    //设置选中的标记
    fun setCheckItem(checkItem: Int) {
        this.checkedItem = checkItem
    }
}
