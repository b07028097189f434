/*
 * A single-choice answer list. setSel stores the chosen index in selPos, sets isSel so only that
 * Answer is true, then redraws every row. getSel returns that Answer, or null while selPos is
 * still -1.
 */
package com.belromex.login.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.login.R
import com.belromex.login.bean.Answer

class QuestionAnswerAdapter(data: MutableList<Answer>) : BaseQuickAdapter<Answer, BaseViewHolder>(R.layout.item_question,data){
    var selPos=-1
    override fun convert(
        holder: BaseViewHolder,
        item: Answer
    ) {
        holder.itemView.findViewById<TextView>(R.id.tv_question).text = item.title
        holder.itemView.findViewById<CheckBox>(R.id.cb).isChecked = selPos==holder.layoutPosition
        // This assignment runs last, so the checkbox follows item.isSel, which setSel keeps in
        // step with selPos.
        holder.itemView.findViewById<CheckBox>(R.id.cb).isChecked = item.isSel
    }

    fun setSel(pos : Int){
        selPos = pos
        data.indices.forEach {
            data[it].isSel = selPos==it
        }
        notifyDataSetChanged()
    }

    fun getSel() : Answer?{
        var answer : Answer? = null
        if (selPos!=-1){
            answer = data[selPos]
        }
        return answer
    }
}
