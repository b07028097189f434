/*
 * Models a product kind with its id, name and sub-kinds; ServiceModel sends lists of these as
 * JSON.
 */
package com.belromex.sstoremanager.bean

import java.io.Serializable

data class StoreProductKindInfo(
    var kind_id: Int = 0,
    val kind_name: String,
    val sub_list: List<SubProductKind>
) {
    data class SubProductKind(
        var kind_id: Int = 0,
        var kind_name: String
    ) : Serializable
}
