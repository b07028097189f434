/*
 * A fixed set of six navigation shortcuts, each pairing a label with a drawable resource.
 */
package com.belromex.res.bean

import com.belromex.res.R

/**
 * Every field is a var on an enum singleton, so a changed messageCount (starting at 0) is seen
 * app-wide.
 */
enum class DirectBean(var title:String,var imgRes:Int,var messageCount:Int = 0) {
    DIRECT_MESSAGE("消息", R.drawable.ic_black_msg),
    DIRECT_MAIN("首页", R.drawable.ic_black_home),
    DIRECT_SEARCH("搜索", R.drawable.ic_black_search),
    DIRECT_COLLECT("收藏", R.drawable.ic_collect_normal),
    DIRECT_BROWSE_HISTORY("浏览历史", R.drawable.ic_browsing_history),
    DIRECT_FEED_BACK("功能反馈", R.drawable.ic_function_feedback)
}
