/*
 * Holds the four child views of one store entry row, found once by resource id when the holder is
 * created, so binding code can read and fill them without searching the view tree again.
 */
package com.belromex.login.viewholder

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.login.R

class BuyerStoreInfoViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val storeNam = itemView.findViewById<EditText>(R.id.si_ed_store_name)
    val storeAreas = itemView.findViewById<TextView>(R.id.si_txt_store_areas)
    val storeAddress = itemView.findViewById<EditText>(R.id.si_ed_store_address_detail)
    /**
     * This holder attaches no click listener, so callers must wire the delete action themselves.
     */
    val del = itemView.findViewById<Button>(R.id.si_btn_del)
}
