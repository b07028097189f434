/*
 * Search parameters; getFilterResult fills class_ids, color_ids and weight_ids with comma-joined
 * property ids, leaving them empty when nothing is checked.
 */
package com.belromex.smaterialproductkind.bean

data class SearchBean(var type_id: Int = 0,
                      var sort_id: Int = 0,
                      var class_ids: String = "",
                      var color_ids: String = "",
                      var min_price: String = "",
                      var max_price: String = "",
                      var weight_ids: String = "",
                      var keyword: String = "")
