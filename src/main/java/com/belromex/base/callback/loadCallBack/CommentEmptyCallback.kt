/*
 * Gives LoadSir the layout resource it inflates for a page's no-comments state.
 */
package com.belromex.base.callback.loadCallBack

import com.belromex.base.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir 状态页：暂无评论
 */
class CommentEmptyCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_comment_empty
}
