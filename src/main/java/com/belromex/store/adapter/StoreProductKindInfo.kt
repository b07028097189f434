/*
 * Serializable category whose sub_list holds its second-level kinds, each with its own id and
 * name.
 */
package com.belromex.store.adapter

import java.io.Serializable

data class StoreProductKindInfo(
    var id: Int = 0,
     val name: String,
     val sub_list:List<SubProductKind>
):Serializable{
    data class SubProductKind(
        var id:Int = 0,
        var name:String
    ):Serializable
}
