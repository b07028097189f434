/*
 * Removes one node from a BaseNodeAdapter's flat data list, along with its visible descendants and
 * any footer that follows it, then tells the RecyclerView which range went away. removeAtExt
 * drives the work through removeNodesAtExt. That function first strips the children via
 * removeChildAt, which collects them with flatDataExt. It then removes the node, and then a
 * FooterNode if one has moved into the same index.
 */
package com.belromex.sstoremanager.ext

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.entity.node.NodeFooterImp
import com.belromex.sstoremanager.bean.FooterNode

fun BaseNodeAdapter.removeAtExt(position: Int) {
    val removeCount = removeNodesAtExt(position)
    // Data indexes leave out header views, so the notify range is shifted by headerLayoutCount;
    // for example, position 2 with one header and 4 removed items notifies rows 3 to 6.
    notifyItemRangeRemoved(position + headerLayoutCount, removeCount)
    if (data.size == 0) {//有可能全部删除
        notifyDataSetChanged()
    }
}

private fun BaseNodeAdapter.removeNodesAtExt(position: Int): Int {
    if (position >= data.size) {
        return 0
    }
    // Children go first while the node still sits at position, because removeChildAt reads
    // data[position] to find them.
    val subItemNodeCount = removeChildAt(position)
    //移除自己
    data.removeAt(position)
    val removeCount = subItemNodeCount + 1

    //移除footer
    val item = data.getOrNull(position)

    if (item is FooterNode) {
        data.removeAt(position)
        return removeCount + 1
    }
    return removeCount
}

//移除子项
private fun BaseNodeAdapter.removeChildAt(position: Int): Int {
    var removeCount = 0
    if (position >= data.size) {
        return 0
    }
    val item = data[position] as BaseNode

    if (item.childNode == null || item.childNode!!.isEmpty()) {
        return removeCount
    }

    //子项要比较多一些，剔除
    if (item is BaseExpandNode) {
        // A collapsed expand node has no children in data, so nothing is removed and the count
        // stays 0.
        if (item.isExpanded) {
            val all = flatDataExt(item.childNode!!)
            data.removeAll(all)
            removeCount = all.size
        }
    } else {
        val all = flatDataExt(item.childNode!!)
        data.removeAll(all)
        removeCount = all.size
    }

    return removeCount
}

/**
 * Flattens depth-first in display order: each node, then its subtree, then its footer. A null
 * isExpanded follows each node's own flag, while true or false forces the flag and sets it on the
 * node.
 */
private fun BaseNodeAdapter.flatDataExt(
    list: Collection<BaseNode>,
    isExpanded: Boolean? = null
): MutableList<BaseNode> {
    val arrayList = ArrayList<BaseNode>()
    list.forEach { node ->
        arrayList.add(node)
        when (node) {
            is BaseExpandNode -> {
                //2. 展开情况下，递归添加子项
                if (isExpanded == true || node.isExpanded) {
                    val subList = node.childNode
                    if (!subList.isNullOrEmpty()) {
                        val flatList = flatDataExt(subList, isExpanded)
                        arrayList.addAll(flatList)
                    }
                }

                //3. 改变状态
                if (isExpanded != null) {
                    node.isExpanded = isExpanded
                }

            }
            else -> {
                //1.总是递归添加子项
                val subList = node.childNode
                if (!subList.isNullOrEmpty()) {
                    val flatList = flatDataExt(subList, isExpanded)
                    arrayList.addAll(flatList)
                }
            }
        }
        // The footer is added after the node's whole subtree, which matches where it appears in
        // the flat list.
        if (node is NodeFooterImp) {
            val footer = node.footerNode
            if (footer != null) {
                arrayList.add(footer)
            }
        }
    }
    return arrayList
}
