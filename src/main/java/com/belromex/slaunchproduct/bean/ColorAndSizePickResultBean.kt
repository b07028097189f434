/*
 * Holds the color name and size name chosen in one pick.
 */
package com.belromex.slaunchproduct.bean

data class ColorAndSizePickResultBean(val colorName: String,val sizeName: String)
