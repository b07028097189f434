/*
 * Holds one SKU's color and size, both mutable and defaulting empty.
 */
package com.belromex.neworder.bean

data class LiveOrderSkuBean(var color: String = "", var size: String = "")
