/*
 * Serializable label selection; main_id defaults to -1 and sub_ids to an empty string.
 */
package com.belromex.slaunchproduct.bean

import java.io.Serializable

data class SelectedLabelInfo(
    var main_id: Int = -1,
    var sub_ids: String? = ""
) : Serializable
