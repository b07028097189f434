/*
 * Wraps an AuthFunInfo as an expandable tree node; its title is read live from the module name.
 */
package com.belromex.steammanager.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class FirstNode(
    override val childNode: MutableList<BaseNode>,
    val authFunInfo: AuthFunInfo
) : BaseExpandNode() {
    val title:String
        get() = authFunInfo.module_name
}
