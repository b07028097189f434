/*
 * A serializable brand record whose getString returns the brand name.
 */
package com.belromex.slaunchproduct.bean

import com.belromex.common.bean.StringBean
import java.io.Serializable

data class BrandInfo(val brand_id: String, val brand_name: String, val brand_img: String) : StringBean(),Serializable {

    override fun getString(): String {
        return brand_name
    }
}
