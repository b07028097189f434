/*
 * Makes smoothScrollToPosition animate so that the target item ends up centered in the list
 * instead of snapped to an edge.
 */
package com.belromex.common.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 平滑滚动时把目标项滚到列表中间的 LinearLayoutManager
 */
class CenterLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // A new scroller is made for each call; its dt formula replaces the default edge
        // alignment.
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * Example: a box from 0 to 1000 and a view from 100 to 200 give 500 minus 150, or 350, moving
     * the item to 450 to 550. snapPreference is ignored, and odd sizes round down.
     */
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // 目标项的中心对齐列表的中心
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
            (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }
}
