/*
 * Holds an editable spec-selector row's views, looked up once at construction: the EditTexts
 * itemName and itemAdd and the ImageButton ibDel.
 */
package com.belromex.slaunchproduct.viewholder

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.belromex.slaunchproduct.R

/**
 * 规格选择中的编辑文本item
 **/
class EditTextSelectorViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
    var itemName: EditText = itemView.findViewById<EditText>(R.id.ietd_ed_color)
    var ibDel: ImageButton = itemView.findViewById<ImageButton>(R.id.ietd_ib_del)
    var itemAdd: EditText = itemView.findViewById<EditText>(R.id.ietd_ed_add)
}
