/*
 * Binds one banner page. For type 8 it plays the banner video muted inside the page, with a check
 * box at the end edge that toggles sound. Every other type shows show_img and hands clicks to
 * skipFromForType. Pages are reused, so each bind first removes any player and mute box left by an
 * earlier video bind, finding them by tag. The mute flag lives in the shared GSYVideoManager
 * instance, so it applies to the active player rather than to this page alone.
 */
package com.belromex.res.viewholder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.res.R
import com.belromex.res.bean.BannerBean
import com.belromex.res.utils.skipFromForType
import com.zhpan.bannerview.BaseViewHolder

class BannerCommonViewHolder(itemView: View) : BaseViewHolder<BannerBean>(itemView) {

    override fun bindData(data: BannerBean, position: Int, pageSize: Int) {
        removeVideoViews()
        // Type 8 is handled only here; skipFromForType has no branch for it.
        if (data.type_id == 8) {
            val videoPlayer = StandardGSYVideoPlayer(itemView.context).apply {
                // removeVideoViews finds this view by its tag on the next bind, so both strings
                // must match.
                setTag("viewPlayer")
            }
            val checkBox = CheckBox(itemView.context).apply {
                setTag("viewMute")
                this.setButtonDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_video_audio
                    )
                )
            }
            // Adding child views needs a ViewGroup; otherwise the video banner falls back to its
            // image and click handling.
            if (itemView is ViewGroup) {
                val ivPoster = itemView.findViewById<ImageView>(R.id.iv_banner)
                ivPoster.gone()
                (itemView as ViewGroup).addView(videoPlayer)
                // These FrameLayout params place the box at the end edge, centered vertically and
                // 10dp in.
                val layoutParams1 = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    rightMargin = itemView.context.dp2px(10)
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }
                (itemView as ViewGroup).addView(checkBox, layoutParams1)
                // The true argument asks the player to cache the video while it plays.
                videoPlayer.setUp(data.link_url, true, "")
                videoPlayer.titleTextView?.visibility = View.GONE
                videoPlayer.backButton?.visibility = View.GONE
                videoPlayer.fullscreenButton?.visibility = View.GONE
                // Playback starts muted and the box starts checked, so a checked box means muted.
                GSYVideoManager.instance().isNeedMute = true
                checkBox.isChecked = true
                // This turns off the player's own touch gestures.
                videoPlayer.setIsTouchWiget(false)
                videoPlayer.startPlayLogic()
                // 只响应用户点击引起的静音切换
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        GSYVideoManager.instance().isNeedMute = isChecked
                    }
                }
            } else {
                itemView.findViewById<ImageView>(R.id.iv_banner).visible()
                Glide.with(itemView).load(data.show_img)
                    .into(itemView.findViewById<ImageView>(R.id.iv_banner))
                itemView.setOnClickListener {
                    data.skipFromForType(itemView.context)
                }
            }
        } else {
            itemView.findViewById<ImageView>(R.id.iv_banner).visible()
            Glide.with(itemView).load(data.show_img)
                .into(itemView.findViewById<ImageView>(R.id.iv_banner))
            itemView.setOnClickListener {
                data.skipFromForType(itemView.context)
            }
        }
    }

    /**
     * Runs on every bind and does nothing when itemView is not a ViewGroup or the tagged views are
     * absent.
     */
    private fun removeVideoViews() {
        val group = itemView as? ViewGroup ?: return
        group.findViewWithTag<View>("viewPlayer")?.let { group.removeView(it) }
        group.findViewWithTag<View>("viewMute")?.let { group.removeView(it) }
    }
}
