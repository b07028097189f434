/*
 * Wraps an AuthFunInfo.Child as a tree node, childless by default, titled by module name.
 */
package com.belromex.steammanager.bean

import com.chad.library.adapter.base.entity.node.BaseNode

class SecondNode(
    override val childNode: MutableList<BaseNode>? = null,
    val authFunChild: AuthFunInfo.Child
) : BaseNode()
{
    val title:String
    get() = authFunChild.module_name
}
