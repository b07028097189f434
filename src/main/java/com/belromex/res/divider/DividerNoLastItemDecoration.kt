package com.belromex.res.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 竖向列表的分割线，最后一项下面不画
 */
class DividerNoLastItemDecoration(context: Context, orientation: Int) : RecyclerView.ItemDecoration() {
    private var divider: Drawable? = null

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    private fun isLast(view: View, parent: RecyclerView) =
        parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val height = if (isLast(view, parent)) 0 else divider?.intrinsicHeight ?: 0
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            d.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + d.intrinsicHeight)
            d.draw(c)
        }
    }
}
