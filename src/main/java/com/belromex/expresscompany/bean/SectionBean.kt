/*
 * Holds one list row; isHeader selects the header or body layout, and sectionInfo must match that
 * choice.
 */
package com.belromex.expresscompany.bean

import com.chad.library.adapter.base.entity.SectionEntity

data class SectionBean(override val isHeader: Boolean,
                       val parentId : Int = 0,
                       val sectionInfo: Any) : SectionEntity
