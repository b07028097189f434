/*
 * Turns the bitmap list emitted by the view model into a share action. The first bitmap becomes
 * the shared image and the second becomes its thumbnail, and both go to the platform held in the
 * activity's currentPlatformType. The result, error and cancel callbacks each dismiss the loading
 * dialog that shareProduct opened.
 */
package com.belromex.bcircle.ui

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

class CircleBitmapObserver<T>(private val activity: ShareCircleActivity) : Observer<List<Bitmap>> {
    override fun onChanged(bitmaps: List<Bitmap>) {
        // The list must hold at least two bitmaps, or indexing bitmaps[1] throws.
        val image = UMImage(activity, bitmaps[0])
        val thumb = UMImage(activity, bitmaps[1])
        image.setThumb(thumb)
        ShareAction(activity).setPlatform(activity.currentPlatformType)
            .withMedia(image)
            .setCallback(object : UMShareListener {
                override fun onStart(shareMedia: SHARE_MEDIA) {}
                override fun onResult(shareMedia: SHARE_MEDIA) {
                    activity.dismissLoading()
                }

                override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {
                    activity.dismissLoading()
                }

                override fun onCancel(shareMedia: SHARE_MEDIA) {
                    activity.dismissLoading()
                }
            })
            .share()
    }
}
