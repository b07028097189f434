/*
 * Shows a list of StringBean labels as tappable text rows and tracks which positions are checked.
 * Only the first six show until setShowAll(true). A tap runs the optional item listener, then
 * setCheckedItem, then a full redraw, and onBindViewHolder asks isCheck whether to draw the blue
 * or the gray background. setSelectMode and setMaxSelectNum decide where selection is kept: in
 * checkedItem, in a toggle map, or in a capped list. All three are keyed by position, so setList
 * clears them.
 */
package com.belromex.slaunchproduct.adapter

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.common.bean.StringBean
import com.belromex.slaunchproduct.R

class CheckableStringListAdapter<T : StringBean> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: List<T> = emptyList()
    private var isShowAll = false
    private val checkItemList = SparseBooleanArray()

    /**
     * -1 means nothing is selected in SINGLE mode, since no bound position can equal it.
     */
    private var checkedItem = -1

    private var onItemClickListener: OnItemClickListener? = null

    // 单选
    val SINGLE = 0

    // 多选
    val MULTIPLE = 1
    /**
     * Defaults to multiple selection; isCheck treats any value other than SINGLE as multiple.
     */
    private var selectMode = MULTIPLE

    //选择多个，并且需要限制最大值的情况下，使用下面的容器
    private val hasMaxCheckLimitList = mutableListOf<Int>()
    /**
     * Zero means no cap, and isCheck reads checkItemList; any positive value makes isCheck read
     * hasMaxCheckLimitList instead.
     */
    private var maxSelect = 0

    /**
     * Caps the rows at six while collapsed: 10 items give 6, 4 items give 4, and an empty list
     * gives 0.
     */
    override fun getItemCount(): Int {
        return if (list.isNotEmpty()) {
            if (isShowAll || list.size <= 6) {
                list.size
            } else {
                6
            }
        } else {
            list.size
        }
    }

    /**
     * Resets all selection state but does not notify the RecyclerView, so rows redraw only on a
     * later notify call.
     */
    fun setList(list: List<T>) {
        this.list = list
        checkedItem = -1
        checkItemList.clear()
        hasMaxCheckLimitList.clear()
    }

    val data: List<T> get() {
        return this.list
    }

    /**
     * Checkable
     */
    fun isCheck(position: Int): Boolean {
        return when (selectMode) {
            SINGLE -> {
                checkedItem == position
            }
            else -> {
                if (maxSelect == 0) {
                    return checkItemList.get(position)
                }
                return hasMaxCheckLimitList.contains(position)
            }
        }
    }

    /**
     * Updates all three selection stores on every call. With maxSelect = 2 and positions 0 and 3
     * held, tapping 5 shows a toast and adds nothing, while tapping 3 removes it. checkItemList
     * toggles in both cases, but isCheck ignores it while a cap is set.
     */
    fun setCheckedItem(position: Int) {
        checkItemList.put(position, !checkItemList.get(position))
        this.checkedItem = position
        if (maxSelect > 0) {
            if (hasMaxCheckLimitList.contains(position)) {
                hasMaxCheckLimitList.remove(position)
            } else {
                if (hasMaxCheckLimitList.size >= maxSelect) {
                    ToastUtils.s(
                        appContext,
                        "最多只能选择 $maxSelect 个"
                    )
                } else {
                    hasMaxCheckLimitList.add(position)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].string
        if (isCheck(position)) {
            holder.itemView.setBackgroundResource(R.drawable.blue_corners_15_bg)
            (holder.itemView as TextView).setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color333333
                )
            )
        } else {
            holder.itemView.setBackgroundResource(R.drawable.gray_corners_15_bg)
            (holder.itemView as TextView).setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color333333
                )
            )
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The listener runs before setCheckedItem, so inside it isCheck still reports the
                // state from before this tap.
                onItemClickListener?.onItemClick(view, position)
                setCheckedItem(position)
                notifyDataSetChanged()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_text_checkable_view, parent, false)
        ) {

        }
    }

    fun setShowAll(showAll: Boolean) {
        isShowAll = showAll
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun setSelectMode(selectMode: Int) {
        this.selectMode = selectMode
    }

    /**
     * 最大选择个数
     */
    fun setMaxSelectNum(maxSelectNum: Int) {
        this.maxSelect = maxSelectNum
    }
}
