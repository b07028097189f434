/*
 * Wraps a picture-only row's view without caching any child views.
 */
package com.belromex.materialdetail.viewholeder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OnlyPicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
