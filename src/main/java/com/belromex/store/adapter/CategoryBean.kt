package com.belromex.store.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

class CategoryBean : MultiItemEntity {
    /**
     * Always type 1, the same value FirstProvider returns as its itemViewType.
     */
    override fun getItemType(): Int {
        return 1
    }
}
