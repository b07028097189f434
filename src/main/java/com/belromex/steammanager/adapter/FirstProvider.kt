/*
 * Draws a parent row of the authorization tree with a title, an on/off switch bound to the node's
 * is_auth flag, and an arrow that shows whether the node is expanded. Switching the parent off
 * also clears is_auth on every SecondNode child. It then redraws the whole list so the child
 * switches show the change. Tapping the row expands or collapses it.
 */
package com.belromex.steammanager.adapter

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.steammanager.R
import com.belromex.steammanager.bean.FirstNode
import com.belromex.steammanager.bean.SecondNode
import timber.log.Timber

class FirstProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_node_first

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val firstNode = item as FirstNode
        helper.setText(R.id.title, firstNode.title)
        val swOnOff = helper.getView<Switch>(R.id.sw_on_off)
        // Only the value 1 counts as on, and any other is_auth value shows the switch off.
        swOnOff.isChecked = firstNode.authFunInfo.`is_auth` == 1
        swOnOff.setOnCheckedChangeListener { compoundButton, on ->
            // 只有手动点击才认为有效，程序自动不做处理
            if (compoundButton.isPressed) {
                firstNode.authFunInfo.`is_auth` = if (on) 1 else 0
                // Turning the parent on leaves its children as they are; only switching it off
                // cascades to them.
                if (!on) {
                    for (node in firstNode.childNode) {
                        if (node is SecondNode) {
                            node.authFunChild.`is_auth` = 0
                        }
                    }
                    // A full refresh is used because the child rows elsewhere in the list also
                    // need rebinding.
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        setArrowSpin(helper, item)
    }

    private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode) {
        val entity = data as FirstNode
        val imageView = helper.getView<ImageView>(R.id.iv_head)
        Timber.d("是开还是关：${entity.isExpanded}")
        if (entity.isExpanded) {
            imageView.setImageResource(R.drawable.ic_node_open)
        } else {
            imageView.setImageResource(R.drawable.ic_node_close)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        // Toggles the children of the node at this position in the adapter's flat list.
        adapter!!.expandOrCollapse(position)
    }

}
