/*
 * Plays a video from a URL passed in the intent and shows optional round shop-avatar and product
 * images that open the store and product screens. onCreate reads every extra, with missing ones
 * becoming empty strings, and assigns videoUrl. It then calls the base class's
 * initVideoBuilderMode and starts playback. onResume and onPause resume and pause the same player
 * view that getGSYVideoPlayer returns.
 */
package com.belromex.res.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer
import com.belromex.base.ext.view.gone
import com.belromex.res.R

class VideoPlayerActivity : GSYBaseActivityDetail<NormalGSYVideoPlayer>() {
    /**
     * lateinit, so any call to getGSYVideoOptionBuilder before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoUrl : String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the status bar to the primary text color with light icons; fitsSystemWindows keeps
        // the layout below it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.textColorPrimary)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init()
        setContentView(R.layout.activity_video_player)
        videoUrl = intent.getStringExtra("videoPath") ?: ""
        val headImage = intent.getStringExtra("head_image") ?: ""
        val productImage = intent.getStringExtra("product_image") ?: ""
        val shopId = intent.getStringExtra("shopId") ?: ""
        val productId = intent.getStringExtra("productId") ?: ""

        // An empty or missing head_image hides the avatar. Otherwise the avatar is loaded
        // circle-cropped, and a tap routes to the store screen with shopId, which may be empty.
        if (TextUtils.isEmpty(headImage)){
            findViewById<ImageView>(R.id.iv_img_head).gone()
        }else{
            Glide.with(findViewById<ImageView>(R.id.iv_img_head)).load(headImage).circleCrop().into(findViewById<ImageView>(R.id.iv_img_head))
            findViewById<ImageView>(R.id.iv_img_head).setOnClickListener {
                ARouter.getInstance()
                        .build("/storeModule/storeMain")
                        .withString("shopId", shopId)
                        .navigation()
            }

        }

        // Same rule as the avatar: an empty product_image hides the view, and otherwise a tap
        // opens the product detail screen with productId.
        if (TextUtils.isEmpty(productImage)){
            findViewById<ImageView>(R.id.iv_img_product).gone()
        }else{

            Glide.with(findViewById<ImageView>(R.id.iv_img_product)).load(productImage).circleCrop().into(findViewById<ImageView>(R.id.iv_img_product))
            findViewById<ImageView>(R.id.iv_img_product).setOnClickListener {
                ARouter.getInstance().build("/productDetail/productDetail").withString("productId",productId).navigation()
            }

        }

        // Must follow the videoUrl assignment above, since getGSYVideoOptionBuilder reads it.
        initVideoBuilderMode()
        findViewById<NormalGSYVideoPlayer>(R.id.video_view).startPlayLogic()
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }

    }

    override fun onResume() {
        super.onResume()

        // Clears mute on the shared GSYVideoManager instance before resuming, so returning to this
        // screen plays with sound.
        GSYVideoManager.instance().setNeedMute(false)
        findViewById<NormalGSYVideoPlayer>(R.id.video_view).onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<NormalGSYVideoPlayer>(R.id.video_view).onVideoPause()
    }



    override fun getGSYVideoPlayer(): NormalGSYVideoPlayer {
        return findViewById(R.id.video_view)
    }

    override fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder {
        // Caches the stream while playing and disables touch gestures on the player. It also turns
        // off automatic rotation, landscape lock, the full-screen animation and full-screen
        // locking.
        return GSYVideoOptionBuilder()
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setSeekRatio(1F)
    }

    override fun clickForFullScreen() {
    }

    /**
     * Returns false, so the detail view does not rotate automatically.
     */
    override fun getDetailOrientationRotateAuto(): Boolean {
        return false
    }
}
