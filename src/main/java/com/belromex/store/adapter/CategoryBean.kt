/*
 * Multi-item entity whose item type is always 1.
 */
package com.belromex.store.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

class CategoryBean : MultiItemEntity {
    override val itemType: Int get() {
        return 1
    }
}
