/*
 * Shows a two-level tree of switches. FirstNode rows map to view type 1 and SecondNode rows map to
 * type 2, and each row is drawn by the provider registered with that type.
 */
package com.belromex.steammanager.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.belromex.steammanager.bean.FirstNode
import com.belromex.steammanager.bean.SecondNode

class AuthFunAdapter : BaseNodeAdapter() {
    init {
        addNodeProvider(FirstProvider())
        addNodeProvider(SecondProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Any other node type yields -1, which matches neither registered provider.
        return when (data[position]) {
            is FirstNode -> {
                1
            }
            is SecondNode -> {
                2
            }
            else -> {
                -1
            }
        }
    }
}
