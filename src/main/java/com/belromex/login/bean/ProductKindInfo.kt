/*
 * Immutable value holding one product class's id, image and name.
 */
package com.belromex.login.bean

data class ProductKindInfo(val class_id: Int, val class_img: String, val class_name: String)
