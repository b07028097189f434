package com.belromex.common.listener

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 嵌在滚动布局里的网格：RecyclerView 高度为 wrap_content 时按全部条目测量
 */
class FullyGridLayoutManager(context: Context, spanCount: Int, orientation: Int = VERTICAL, reverseLayout: Boolean = false) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout)
