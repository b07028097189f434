/*
 * Shows one product media item per banner page: a video plays muted in the GSY player with its
 * title, back, fullscreen and touch controls off, and a picture loads with Glide into the image
 * view. Mute state is held on the shared GSYVideoManager singleton rather than per page. Each
 * video page ties its audio checkbox to its player by a view tag. The player-init listener is
 * registered again on every video bind, so the latest bind's listener replaces earlier ones.
 */
package com.belromex.productdetail.viewholeder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.model.GSYModel
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.productdetail.R
import com.belromex.productdetail.bean.ProductDetailInfo
import com.zhpan.bannerview.BaseViewHolder

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * 类描述：商品展示视频播放头
 */
class BannerViewHolder(itemView: View) :
        BaseViewHolder<ProductDetailInfo.ProductImage>(itemView) {

    /**
     * Each branch sets the visibility of both the player and the picture, so a page never shows
     * both views.
     */
    override fun bindData(data: ProductDetailInfo.ProductImage, position: Int, pageSize: Int) {

        val player = itemView.findViewById<StandardGSYVideoPlayer>(R.id.video_player)
        if (data.isVideo) {
            player.visible()
            itemView.findViewById<ImageView>(R.id.ipdspv_iv_store_pic).gone()
            player.setUp(data.sourceImg, true, "")
            // The tag is what the init listener below uses to find this page's checkbox from the
            // player.
            player.setTag(R.id.cb_audio, itemView.findViewById<CheckBox>(R.id.cb_audio))
            //隐藏title
            player.titleTextView.visibility = View.GONE
            //隐藏返回键
            player.backButton.visibility = View.GONE
            //隐藏全屏按键
            player.fullscreenButton.visibility = View.GONE
            // A checked box means muted, matching the manager flag that is set just below.
            itemView.findViewById<CheckBox>(R.id.cb_audio)!!.isChecked = true
            player.setIsTouchWiget(false);
            //静音
            GSYVideoManager.instance()!!.isNeedMute = true
            // Mute is set before this call, so playback starts silent.
            player.startPlayLogic()
            // 仅在用户手动切换时更新静音状态
            itemView.findViewById<CheckBox>(R.id.cb_audio).setOnCheckedChangeListener { cb, isChecked ->
                if (cb.isPressed) {
                    // The isPressed check ignores changes made in code, such as the setChecked
                    // above, so only a touch changes the manager.
                    GSYVideoManager.instance()!!.isNeedMute = isChecked
                }
            }
            // On each player init, the mute flag on the shared manager is read again from the
            // checkbox of the player now playing, so playback follows its box.
            GSYVideoManager.instance()!!.setPlayerInitSuccessListener(object : IPlayerInitSuccessListener {
                override fun onPlayerInitSuccess(player: IMediaPlayer?, model: GSYModel?) {
                    // If the manager's listener is not a View or has no tagged box, cb is null and
                    // the mute flag stays as it was.
                    val cb = (GSYVideoManager.instance()!!.listener() as? View)?.getTag(R.id.cb_audio) as? CheckBox
                    if (cb != null) {
                        GSYVideoManager.instance()!!.isNeedMute = cb.isChecked
                    }
                }
            })
        } else {
            Glide.with(itemView).load(data.sourceImg).into(itemView.findViewById<ImageView>(R.id.ipdspv_iv_store_pic))
            player.gone()
            itemView.findViewById<ImageView>(R.id.ipdspv_iv_store_pic).visible()
        }
    }
}
