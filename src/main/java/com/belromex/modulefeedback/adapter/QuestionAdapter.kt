/*
 * List adapter that binds the title of each QuestionBean into the tv_title view of the
 * item_question row layout.
 */
package com.belromex.modulefeedback.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.modulefeedback.R
import com.belromex.modulefeedback.bean.QuestionBean

class QuestionAdapter(data: MutableList<QuestionBean>) : BaseQuickAdapter<QuestionBean, BaseViewHolder>(R.layout.item_question, data) {

    override fun convert(helper: BaseViewHolder, item: QuestionBean) {
        // The TextView is looked up inside the row, unlike FilterAdapter, where the whole item
        // view is the TextView.
        val hold = helper.itemView.findViewById<TextView>(R.id.tv_title)
        hold.text = item.title

    }

}
