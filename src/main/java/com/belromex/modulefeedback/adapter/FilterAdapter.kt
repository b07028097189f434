/*
 * Single-choice list of feedback types. The selected row gets a gold border and every other row
 * gets a gray background.
 */
package com.belromex.modulefeedback.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.modulefeedback.R
import com.belromex.modulefeedback.bean.FeedbackTypeInfo

class FilterAdapter(layoutResId: Int, data: MutableList<FeedbackTypeInfo>) : BaseQuickAdapter<FeedbackTypeInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * Position of the selected row. A value of -1 means nothing is chosen, and getCheckItem then
     * returns null.
     */
    private var checkItem=-1
    override fun convert(helper: BaseViewHolder, item: FeedbackTypeInfo) {
        val hold = helper.itemView as TextView
        hold.text = item.typeName
        if (checkItem==getItemPosition(item)){
            hold.setBackgroundResource(R.drawable.gold_corners_border_2_bg)

        }else{
            hold.setBackgroundResource(R.drawable.gray_corners_2_bg)
        }

    }

    /**
     * This only stores the index. Rows redraw their background the next time convert binds them,
     * so the caller has to refresh the list.
     */
    fun setCheckItem(checkItem:Int){
        this.checkItem=checkItem
    }

    fun getCheckItem():FeedbackTypeInfo?{

        return if (checkItem>=0) {
            getItem(checkItem)
        }else{
            null
        }
    }

}
