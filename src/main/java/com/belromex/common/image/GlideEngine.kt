/*
 * Lets the image picker load pictures through Glide: plain loads, fixed-size thumbnails for folder
 * and grid cells, and a preview path. The preview path hides the long-image view, shows the
 * ordinary ImageView, and loads a bitmap into it while reporting the start and the end of the load
 * to the picker's callback.
 */
package com.belromex.common.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * 图片选择器的 Glide 加载引擎
 */
object GlideEngine : ImageEngine {

    /**
     * Returns the singleton itself for callers that expect a factory call.
     */
    fun createGlideEngine(): GlideEngine = this

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 预览大图：始终用普通 ImageView 显示
     */
    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) {
        // The long-image view and the callback are nullable, so each is used only when it is
        // present.
        longImageView?.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        Glide.with(context).asBitmap().load(url).into(object : BitmapImageViewTarget(imageView) {
            override fun onLoadStarted(placeholder: Drawable?) {
                super.onLoadStarted(placeholder)
                callback?.onShowLoading()
            }

            // A failure also ends the loading indicator, just as a success does below.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }

            // Runs once the bitmap is set, hiding the loading indicator shown in onLoadStarted.
            override fun setResource(resource: Bitmap?) {
                super.setResource(resource)
                callback?.onHideLoading()
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Decodes at 180 by 180 and center-crops, so folder covers fill a square without decoding
        // the full image.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Grid cells get 200 by 200, slightly larger than folder covers.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }
}
