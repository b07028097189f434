/*
 * Wraps an item view as a StackLayout holder and adds no fields or behavior.
 */
package com.belromex.bcircle.adapter

import android.view.View
import com.fashare.stack_layout.StackLayout

class ViewHolder(itemView: View) : StackLayout.ViewHolder(itemView)
