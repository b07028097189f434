/*
 * Tree node with no children by default, used as FirstEditNode's footer.
 */
package com.belromex.sstoremanager.bean

import com.chad.library.adapter.base.entity.node.BaseNode

class FooterNode(override val childNode: MutableList<BaseNode>? = null) : BaseNode()
