/*
 * Holds one product label; as a StringBean, getString supplies label_name as its text.
 */
package com.belromex.slaunchproduct.bean

import com.belromex.common.bean.StringBean

data class ProductLabelInfo(
    val label_id: Int,
    val label_img: String,
    val label_name: String
) : StringBean() {
    override fun getString(): String {
        return label_name
    }
}
