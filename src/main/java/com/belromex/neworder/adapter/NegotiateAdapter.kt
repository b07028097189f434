/*
 * Renders NegotiateBean records as a list of entries with a circular avatar, user name, creation
 * time and state label. Below these, a remark line appears only for stateId 1 or 2, each with its
 * own prefix; all other states hide it.
 */
package com.belromex.neworder.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.neworder.R
import com.belromex.neworder.bean.NegotiateBean
import com.belromex.res.utils.setCircleImageUrl

class NegotiateAdapter(data: MutableList<NegotiateBean>) : BaseQuickAdapter<NegotiateBean, BaseViewHolder>(R.layout.item_negotiate, data) {
    override fun convert(holder: BaseViewHolder, item: NegotiateBean) {

        holder.itemView.findViewById<ImageView>(R.id.iv_shop).setCircleImageUrl(item.headImg)
        holder.itemView.findViewById<TextView>(R.id.tv_shop).text = item.userName
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = item.createTime
        // stateName is shown as it arrives; the label text does not come from stateId here.
        holder.itemView.findViewById<TextView>(R.id.tv_state).text = item.stateName

        // Each handled state sets tv_reason's visibility explicitly because views are recycled.
        // State 1 prefixes the remark as a reason, state 2 as a refusal note, and state 3 hides
        // it. Any other stateId hides it as well.
        when (item.stateId) {
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_reason).visible()
                // For example, stateId 1 with remark X shows 原因：X, and stateId 2 with the same
                // remark shows 拒绝说明：X.
                holder.itemView.findViewById<TextView>(R.id.tv_reason).text = "原因：${item.remark}"
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_reason).visible()
                holder.itemView.findViewById<TextView>(R.id.tv_reason).text = "拒绝说明：${item.remark}"
            }
            3 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_reason).gone()
            }
            else -> holder.itemView.findViewById<TextView>(R.id.tv_reason).gone()
        }


    }
}
