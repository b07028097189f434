/*
 * Headers carry a ProductFilterInfo in sectionInfo, and items carry a Property.
 */
package com.belromex.smaterialproductkind.bean

import com.chad.library.adapter.base.entity.SectionEntity

class SectionBean(override val isHeader: Boolean, val parentName: String = "", val sectionInfo: Any) :
    SectionEntity
