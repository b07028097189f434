/*
 * Holds an area name and id, and lets a picker show the entry by its AreaName.
 */
package com.belromex.slogisticsservermain.bean

import com.contrarywind.interfaces.IPickerViewData

data class AreasInfo(
  val AreaName:String,
  val AreaID:Int
):IPickerViewData {
  override fun getPickerViewText(): String {
    return AreaName
  }
}
