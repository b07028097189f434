/*
 * Mutable selection of product, color, size and count; var properties allow in-place updates.
 */
package com.belromex.common.bean

data class SelProductBean (var product_id:Int,
                           var color_id:Int,
                           var size_id:Int,
                           var num:Int)
