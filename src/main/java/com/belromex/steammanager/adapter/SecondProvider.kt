/*
 * Draws a child row of the authorization tree as a title plus a switch bound to the child's
 * is_auth flag. When the user switches a child on, the owning FirstNode is marked on as well and
 * the list is redrawn so the parent's switch matches. Switching a child off changes only that
 * child.
 */
package com.belromex.steammanager.adapter

import android.widget.Switch
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.steammanager.R
import com.belromex.steammanager.bean.FirstNode
import com.belromex.steammanager.bean.SecondNode

class SecondProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_node_second

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val secondNode = item as SecondNode
        helper.setText(R.id.title, secondNode.title)
        val swOnOff = helper.getView<Switch>(R.id.sw_on_off)
        swOnOff.isChecked = secondNode.authFunChild.`is_auth` == 1
        swOnOff.setOnCheckedChangeListener { compoundButton, on ->
            if (compoundButton.isPressed) {
                secondNode.authFunChild.`is_auth` = if (on) 1 else 0
                if (on) {
                    // Turning a child on also turns its parent group on
                    val parent = adapter?.getItem(adapter?.findParentNode(helper.adapterPosition) ?: 0) as FirstNode
                    parent.authFunInfo.`is_auth` = 1
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
