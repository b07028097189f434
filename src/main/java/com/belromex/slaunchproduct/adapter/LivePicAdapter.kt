/*
 * Shows LivePicInfo images that Glide loads from img_url, with a default placeholder while
 * loading. Taps go to the given OnItemClickListener with the row's bound position.
 */
package com.belromex.slaunchproduct.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.bean.LivePicInfo
import com.belromex.slaunchproduct.viewholder.LivePicViewHolder

class LivePicAdapter(private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<LivePicViewHolder>() {
    private val list = arrayListOf<LivePicInfo>()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): LivePicViewHolder {
        return LivePicViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_live_pic_view, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Returns the backing list itself, so items added through it appear only after the adapter is
     * notified.
     */
    val data: ArrayList<LivePicInfo> get() {
        return this.list
    }

    /**
     * Ignores -1 and out-of-range positions; a valid removal redraws all rows.
     */
    fun delete(position: Int) {
        try {
            if (position != -1 && list.size > position) {
                list.removeAt(position)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: LivePicViewHolder, position: Int) {

        // dontTransform stops Glide from applying its own crop or fit, leaving display to the
        // ImageView.
        Glide.with(holder.itemView)
            .load(list[position].img_url)
            .dontTransform()
            .placeholder(R.drawable.ic_default_image)
            .into(holder.img)
        holder.img.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onItemClickListener.onItemClick(v, position)
            }

        })
    }
}
