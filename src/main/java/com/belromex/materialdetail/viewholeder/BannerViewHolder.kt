/*
 * Binds one banner page from a ProductImage by showing either an autoplaying video player or a
 * Glide-loaded image in the same item view. For video, the mute state lives in the shared
 * GSYVideoManager singleton and is kept in step with the cb_audio checkbox. A user press on the
 * checkbox changes it directly, and each player initialisation re-applies the checkbox state.
 */
package com.belromex.materialdetail.viewholeder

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
import com.belromex.materialdetail.R
import com.belromex.materialdetail.bean.ProductDetailInfo.ProductImage
import com.zhpan.bannerview.BaseViewHolder
import tv.danmaku.ijk.media.player.IMediaPlayer

class BannerViewHolder(itemView: View) :
    BaseViewHolder<ProductImage>(itemView) {

    override fun bindData(data: ProductImage, position: Int, pageSize: Int) {
        val videoPlayer = itemView.findViewById<StandardGSYVideoPlayer>(R.id.video_player)
        // Each branch shows one view and hides the other, so a holder that is bound again shows
        // only the view for its new data.
        if (data.isVideo) {
            videoPlayer.visible()
            GSYVideoManager.instance().setNeedMute(true)
            val ivPic = itemView.findViewById<ImageView>(R.id.ipdspv_iv_store_pic)
            ivPic.gone()
            videoPlayer.setUp(data.sourceImg, true, "")
            videoPlayer.titleTextView.visibility = View.GONE
            videoPlayer.backButton.visibility = View.GONE
            videoPlayer.fullscreenButton.visibility = View.GONE
            val cbAudio = itemView.findViewById<CheckBox>(R.id.cb_audio)
            // Checked means muted, matching the setNeedMute(true) call above.
            cbAudio.isChecked = true
            videoPlayer.setIsTouchWiget(false)
            videoPlayer.startPlayLogic()
            // Setting isChecked in code also fires this listener, so the isPressed check lets only
            // a user tap change the manager's mute state.
            itemView.findViewById<CheckBox>(R.id.cb_audio).setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    GSYVideoManager.instance().setNeedMute(isChecked)
                }
            }
            // The listener is set on the shared manager rather than on this player, so the
            // checkbox of the most recently bound video page decides the mute state whenever a
            // player finishes initialising.
            GSYVideoManager.instance().setPlayerInitSuccessListener(object :
                IPlayerInitSuccessListener {
                override fun onPlayerInitSuccess(p0: IMediaPlayer?, p1: GSYModel?) {
                    if (itemView.findViewById<CheckBox>(R.id.cb_audio) != null) {
                        GSYVideoManager.instance().setNeedMute(itemView.findViewById<CheckBox>(R.id.cb_audio).isChecked)
                    }
                }
            })
        } else {
            // In the image branch, the same sourceImg field is loaded as a picture instead of a
            // video URL.
            Glide.with(itemView).load(data.sourceImg).into(itemView.findViewById<ImageView>(R.id.ipdspv_iv_store_pic))
            videoPlayer.gone()
            val ivPic = itemView.findViewById<ImageView>(R.id.ipdspv_iv_store_pic)
            ivPic.visible()
        }
    }
}
