/*
 * Holds four nav entry values declared var, so callers can change them after construction.
 */
package com.belromex.smaterialmarket.bean

data class ImportFabricInfo(var nav_img:String, var navbar_desc: String, var navbar_name: String, var type_id: Int)
