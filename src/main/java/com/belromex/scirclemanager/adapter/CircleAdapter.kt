/*
 * Shows circle posts in a RecyclerView from a list the adapter owns, which callers reach and
 * change through `data`. Each row is bound from one `CircleInfo`: a cover image, the title, the
 * time, the like, comment and share counts, and a comment icon that depends on whether the post is
 * read. The more button and taps on the whole row are handed back to the caller through
 * `OnCircleItemClickListener` as positions. Taps on the comment and like views open ARouter routes
 * directly. After changing `data`, callers must send notify calls themselves; `delete` removes one
 * row and also renumbers the rows after it.
 */
package com.belromex.scirclemanager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.belromex.scirclemanager.R
import com.belromex.scirclemanager.bean.CircleInfo
import com.belromex.scirclemanager.viewholder.CircleViewHolder

class CircleAdapter(private val onCircleItemClickListener: OnCircleItemClickListener) :

    RecyclerView.Adapter<CircleViewHolder>() {

    /**
     * Backing store for every row. `data` returns this same instance, so edits made through it
     * change what is shown, but only once a notify method is called.
     */
    private val list: MutableList<CircleInfo> = mutableListOf()

    val data: MutableList<CircleInfo>
        get() = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleViewHolder {
        return CircleViewHolder(

            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_circle_view, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CircleViewHolder, position: Int) {
        // A post with any images shows the first image's thumbnail and hides the play overlay. A
        // post with an empty `img_list` is shown as a video, using `video_img` as its cover with
        // the play overlay visible. For example, three images means the first thumbnail and no
        // overlay.
        if (list[position].img_list.isNotEmpty()) {
            Glide.with(holder.itemView).load(list[position].img_list[0].thumb_img)
                .into(holder.circlePic)
            holder.videoPlay.visibility = View.GONE
        } else {
            Glide.with(holder.itemView).load(list[position].video_img)
                .into(holder.circlePic)
            holder.videoPlay.visibility = View.VISIBLE
        }

        holder.circleTitle.text = list[position].title
        holder.circleReleasedTime.text = list[position].show_time
        holder.likeNum.text = list[position].good_num.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_comment)
            .text = list[position].comment_num.toString()
        holder.itemView.findViewById<TextView>(R.id.tv_share).text =
            list[position].share_num.toString()

        // The position passed to the callback is the one this row was bound with; the caller uses
        // it to look up the entry in `data`.
        holder.circleMore.setOnClickListener {
            onCircleItemClickListener.onMore(
                position
            )
        }

        // A read post gets the plain comment icon, and an unread post gets the `_has` variant,
        // drawn at the start of the comment text.
        if (list[position].isRead) {
            holder.itemView.findViewById<TextView>(R.id.tv_comment)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_circle_comment,
                    0,
                    0,
                    0
                )
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_comment)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_circle_comment_has,
                    0,
                    0,
                    0
                )
        }

        holder.itemView.setOnClickListener {
            onCircleItemClickListener.onCircleClick(position)
        }

        //评论
        holder.itemView.findViewById<TextView>(R.id.tv_comment).setOnClickListener {
            // Opens the comment screen and passes the post's `notice_id`, as a string, under the
            // key `circleId`.
            ARouter.getInstance().build("/bCircle/circleComment")
                .withString("circleId", list[position].notice_id.toString()).navigation()

        }

        //点赞
        holder.itemView.findViewById<TextView>(R.id.icv_txt_like_num).setOnClickListener {
            // Opens the like-list screen and passes the same `notice_id` under `noticeId` instead.
            ARouter.getInstance().build("/sCircleManager/circleManager/like")
                .withString("noticeId", list[position].notice_id.toString()).navigation()
        }
    }

    /**
     * 删除朋友圈
     *
     * @param position
     */
    fun delete(position: Int) {
        try {
            // Nothing happens for -1 (`RecyclerView.NO_POSITION`) or for an index past the end.
            // With 5 rows, `delete(2)` removes index 2, then `notifyItemRangeChanged(2, 4)`
            // rebinds the rows that moved up, so their click listeners pick up their new
            // positions.
            if (position != -1) {
                if (list.size > position) {
                    list.removeAt(position)
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position, list.size)
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so a failed delete leaves the list as it was
            // and the caller is not told.
            e.printStackTrace()
        }

    }

    interface OnCircleItemClickListener {
        fun onMore(position: Int)
        fun onCircleClick(position: Int)
    }
}
