/*
 * Empty RecyclerView holder that only wraps a guide page's view.
 */
package com.belromex.splash.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GuidePageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
