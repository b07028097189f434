/*
 * A model with its id and name, plus its spec entries, each carrying an id, code, name and is_user
 * flag.
 */
package com.belromex.slaunchproduct.bean

data class ColorAndSize(val model_id: Int, val model_name: String, val spec_list: MutableList<RealData>) {

    data class RealData(val is_user: Int, val spec_id: Int, val spec_code: String, val spec_name: String)
}
