/*
 * Shows picked LocalMedia items in a grid, followed by an add tile while fewer than selectMax
 * items are held. Both the item count and the view type derive from the list size. The position
 * equal to list.size binds as the add tile, which calls OnAddPicClickListener. Every other
 * position binds a thumbnail loaded with Glide from a network, cut, compressed or original path,
 * with a delete button and optional click and long-click listeners.
 */
package com.belromex.res.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.common.listener.OnItemLongClickListener
import com.belromex.res.R
import com.belromex.res.viewholder.ImageSelectorViewHolder

open class GridImageAdapter(listener: OnAddPicClickListener) :
    RecyclerView.Adapter<ImageSelectorViewHolder>() {
    private var list: MutableList<LocalMedia> = ArrayList()
    /**
     * Upper bound on picked items; once list.size reaches it, the add tile is no longer counted.
     */
    private var selectMax = 5
    private var mItemLongClickListener: OnItemLongClickListener? = null
    private var mItemClickListener: OnItemClickListener? = null
    private val mOnAddPicClickListener: OnAddPicClickListener
    fun interface OnAddPicClickListener {
        fun onAddPicClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageSelectorViewHolder {
        val context = parent.context
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false)
        return ImageSelectorViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Example: with selectMax 5, three items give a count of 4 with the add tile at position
        // 3, while five items give 5 and no add tile.
        return if (list.size < selectMax) list.size + 1 else list.size
    }


    private fun isShowAddItem(position: Int): Boolean {
        val size = if (list.isEmpty()) 0 else list.size
        return position == size
    }

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    fun setList(list: List<LocalMedia>) {
        // Keeps the passed list object itself, so delete removes entries from the caller's list
        // too; no refresh is triggered here.
        this.list = list as (MutableList<LocalMedia>)
    }

    fun delete(position: Int) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size > position) {
                list.removeAt(position)
                notifyItemRemoved(position)
                // Rebinds the rows from position onward so their contents match the shifted list.
                notifyItemRangeChanged(position, list.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val data: List<LocalMedia> get() {
        return list
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) TYPE_CAMERA else TYPE_PICTURE
    }

    override fun onBindViewHolder(viewHolder: ImageSelectorViewHolder, position: Int) {
        // TYPE_CAMERA marks the add tile, not a picked item.
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.getMImg().setImageResource(R.drawable.ic_photo_empty)
            viewHolder.getMImg().setOnClickListener { mOnAddPicClickListener.onAddPicClick() }
            viewHolder.getMIvDel().setVisibility(View.INVISIBLE)
        } else {
            if (PictureMimeType.isHasVideo(list[position].mimeType)) { //视频显示播放按钮
                viewHolder.getMIvPlay().setVisibility(View.VISIBLE)
            } else {
                viewHolder.getMIvPlay().setVisibility(View.GONE)
            }
            viewHolder.getMIvDel().setVisibility(View.VISIBLE)
            viewHolder.getMIvDel().setOnClickListener { //可能有数据 可能没有数据
                // The position is read at tap time rather than captured at bind time, so earlier
                // removals don't leave it stale.
                val index = viewHolder.getAdapterPosition()
                delete(index)
            }
            val media = list[position]
            if (PictureMimeType.isHasHttp(media.path)) { //网络路径
                // For a network video the real path is loaded, and for a network image the plain
                // path.
                val imgUrl = if (PictureMimeType.isHasVideo(list[position].mimeType)) {
                    media.getRealPath()
                } else {
                    media.getPath()
                }
                Glide.with(viewHolder.itemView.context)
                    .load(imgUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.getMImg())
            } else {
            val path: String
            // A local item with an empty path returns early: no image is loaded and no click
            // listeners are set for it.
            if (TextUtils.isEmpty(media.path)) return
            // Example: cut only gives the cut path, compressed (cut or not) gives the compress
            // path, and neither gives the original path.
            path = if (media.isCut && !media.isCompressed) { // 裁剪过
                media.getCutPath()
            } else if (media.isCompressed || (media.isCut && media.isCompressed)) { // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                media.getCompressPath()
            } else { // 原图
                media.getPath()
            }
            Glide.with(viewHolder.itemView.context)
                .load(
                    if (PictureMimeType.isContent(path) && !media.isCut
                        && !media.isCompressed
                    ) Uri.parse(path) else path
                )
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.getMImg())
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                // Listeners are attached only when already set at bind time, and each handler
                // reports the adapter position at the moment of the tap.
                viewHolder.itemView.setOnClickListener(View.OnClickListener {
                    val adapterPosition = viewHolder.getAdapterPosition()
                    mItemClickListener?.onItemClick(it, adapterPosition)
                })
            }
            if (mItemLongClickListener != null) {
                viewHolder.itemView.setOnLongClickListener {
                    val adapterPosition = viewHolder.getAdapterPosition()
                    mItemLongClickListener?.onItemLongClick(viewHolder, adapterPosition, it)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
        }
    }

    //设置item的点击事件
    fun setOnItemClickListener(l: OnItemClickListener) {
        mItemClickListener = l
    }

    //设置item的长按事件
    fun setItemLongClickListener(l: OnItemLongClickListener?) {
        mItemLongClickListener = l
    }

    companion object {
        const val TYPE_CAMERA = 1
        private const val TYPE_PICTURE = 2
    }

    init {
        mOnAddPicClickListener = listener
    }
}
