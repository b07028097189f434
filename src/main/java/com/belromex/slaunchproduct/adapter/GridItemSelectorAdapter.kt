/*
 * Shows color or size options from ColorAndSize.RealData as toggleable chips, limited to six until
 * setShowAll(true). The type passed in picks the view holder class in onCreateViewHolder and turns
 * on the color swatch in onBindViewHolder. Selection is kept in a SparseBooleanArray keyed by
 * position. A tap flips that entry, redraws every row and calls
 * onProductSpecificChangeListener.onChange().
 */
package com.belromex.slaunchproduct.adapter

import android.graphics.Color
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.bean.ColorAndSize
import com.belromex.slaunchproduct.listener.OnProductSpecificChangeListener
import com.belromex.slaunchproduct.viewholder.ColorSelectorViewHolder
import com.belromex.slaunchproduct.viewholder.ItemSelectorViewHolder
import com.belromex.slaunchproduct.viewholder.SizeSelectorViewHolder

/**
 * 颜色或者尺码选择器
 */
class GridItemSelectorAdapter(private val resId: Int, private val type: Int, private val onProductSpecificChangeListener: OnProductSpecificChangeListener) :
    RecyclerView.Adapter<ItemSelectorViewHolder>() {
    private var list: List<ColorAndSize.RealData> = emptyList()
    private var isShowAll = false
    private val selectItemList = SparseBooleanArray()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ItemSelectorViewHolder {
        // TYPE_COLOR builds ColorSelectorViewHolder; any other type, TYPE_SIZE included, builds
        // SizeSelectorViewHolder, both from the same resId layout.
        return if (type == TYPE_COLOR) ColorSelectorViewHolder(
            LayoutInflater.from(parent.context).inflate(resId, parent, false)
        ) else {
            SizeSelectorViewHolder(
                LayoutInflater.from(parent.context).inflate(resId, parent, false)
            )
        }
    }

    /**
     * Same six-row cap: 9 options collapsed give 6, and 5 give 5.
     */
    override fun getItemCount(): Int {
        var itemNum = 0
        if (list.isNotEmpty()) {
            itemNum = if (isShowAll || list.size <= 6) {
                list.size
            } else {
                6
            }
        } else {
            itemNum = list.size
        }
        return itemNum
    }

    /**
     * Keeps the selection map and does not notify, so earlier selections stay tied to the same
     * positions in the new list.
     */
    fun setList(list: List<ColorAndSize.RealData>) {
        this.list = list
    }

    /**
     * Checkable
     */
    fun isCheck(position: Int): Boolean {
        return selectItemList.get(position)
    }

    /**
     * Only marks a position as selected; calling it on one already selected changes nothing, and
     * it does not redraw.
     */
    fun setCheckedItem(position: Int) {
        if (selectItemList.get(position)) {
            return
        } else {
            selectItemList.put(position, true)
        }
    }

    val data: List<ColorAndSize.RealData> get() {
        return this.list
    }

    override fun onBindViewHolder(holder: ItemSelectorViewHolder, position: Int) {
        // The is-check also guards the smart cast, because only ColorSelectorViewHolder has
        // colorPic.
        if (type == TYPE_COLOR && holder is ColorSelectorViewHolder) {
            //颜色的时候设置背景颜色，服务器如果传递有颜色码才设置
            if (list[position].spec_code.isNotEmpty()) {
                holder.colorPic.visibility = View.VISIBLE
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on anything it cannot parse.
                holder.colorPic.setBackgroundColor(Color.parseColor(list[position].spec_code))
            } else {
                // INVISIBLE, unlike GONE, keeps the swatch's layout space.
                holder.colorPic.visibility = View.INVISIBLE
            }
        }
        holder.name.text = list[position].spec_name
        if (selectItemList.get(position)) {
            holder.itemView.setBackgroundResource(R.drawable.blue_corners_border_3_bg)
            holder.name.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color00172C))
        } else {
            holder.itemView.setBackgroundResource(R.drawable.gray_corners_border_3_bg)
            holder.name.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color999999))
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The toggle is stored before onChange runs, so the listener sees the new state
                // through isCheck.
                selectItemList.put(position, !selectItemList.get(position))
                notifyDataSetChanged()
                onProductSpecificChangeListener.onChange()
            }
        })
    }

    fun setShowAll(showAll: Boolean) {
        isShowAll = showAll
        notifyDataSetChanged()
    }

}
