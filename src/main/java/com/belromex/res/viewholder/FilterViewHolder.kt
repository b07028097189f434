/*
 * Holds a filter row's view for a RecyclerView adapter without binding any of its children.
 */
package com.belromex.res.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
