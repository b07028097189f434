package com.belromex.res.layoutmanager.pagerGrid

import androidx.recyclerview.widget.GridLayoutManager

/**
 * 分页网格：rows 行 × columns 列一页，orientation 1 为横向翻页（0 为纵向）
 */
class PagerGridLayoutManager(rows: Int, val columns: Int, orientation: Int) :
    GridLayoutManager(null, if (orientation == 1) rows else columns, if (orientation == 1) HORIZONTAL else VERTICAL, false)
