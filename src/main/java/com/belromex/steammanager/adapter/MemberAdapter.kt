/*
 * Lists team members in a plain RecyclerView. Each row shows a circle-cropped avatar loaded with
 * Glide, the user name and the role name. The list is supplied through setData and read back with
 * getData. Row taps go to an optional listener along with the bound position.
 */
package com.belromex.steammanager.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.steammanager.R
import com.belromex.steammanager.bean.MemberInfo
import com.belromex.steammanager.viewholder.MemberViewHolder
import androidx.recyclerview.widget.RecyclerView

class MemberAdapter : RecyclerView.Adapter<MemberViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private var list: List<MemberInfo> = emptyList()

    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_member_view, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        // The placeholder is shown while head_img loads.
        Glide.with(holder.itemView).load(list[position].head_img)
            .placeholder(R.drawable.ic_default_image)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.memberPic)
        holder.memberName.text = list[position].user_name
        holder.memberAuth.text = list[position].role_name
        holder.itemView.setOnClickListener {
            // The position passed is the one captured when this row was bound.
            onItemClickListener?.onItemClick(it, position)
        }
    }

    fun setData(list: List<MemberInfo>) {
        // Only swaps the reference and makes no notify call here, so the caller must refresh the
        // view.
        this.list = list
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun getData(): List<MemberInfo> {
        return list
    }

}
