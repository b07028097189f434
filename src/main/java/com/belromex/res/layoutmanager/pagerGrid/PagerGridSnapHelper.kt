package com.belromex.res.layoutmanager.pagerGrid

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * 配合 PagerGridLayoutManager 按页停靠
 */
class PagerGridSnapHelper : PagerSnapHelper()
