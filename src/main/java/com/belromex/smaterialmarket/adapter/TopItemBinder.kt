/*
 * Binds the top shortcut row of four buttons, setting their click listeners again on every bind.
 * The camera button opens the PictureSelector gallery for a single image with camera capture
 * allowed and cropping to 1200 by 1200. Its result returns to the hosting Activity's
 * onActivityResult under request code 188. The purchase button routes through ARouter, while
 * collect and attention start the collected-goods and followed-shop activities directly.
 */
package com.belromex.smaterialmarket.adapter

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.belromex.common.image.GlideEngine
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.ui.SMaterialCollectGoodsActivity
import com.belromex.smaterialmarket.ui.SMaterialFollowShopActivity

class TopItemBinder : QuickItemBinder<String>() {
    override fun getLayoutId(): Int = R.layout.item_small_top_view

    override fun convert(holder: BaseViewHolder, data: String) {
        holder.getView<TextView>(R.id.tv_camera).setOnClickListener {
            // The context must be an Activity here; any other context makes this cast throw when
            // the button is tapped.
            PictureSelector.create(context as Activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                // single selection
                .selectionMode(1)
                .isCamera(true)
                .isPageStrategy(true, 20, true)
                .cropImageWideHigh(1200, 1200)
                .cutOutQuality(100)
                .isEnableCrop(true)
                .circleDimmedLayer(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(
                    188
                )
        }
        holder.getView<TextView>(R.id.tv_need).setOnClickListener {
            //采购
            ARouter.getInstance().build("/materialDemand/minePurchase").navigation()
        }
        holder.getView<TextView>(R.id.tv_collect).setOnClickListener {
            context.startActivity(Intent(context, SMaterialCollectGoodsActivity::class.java))
        }
        holder.getView<TextView>(R.id.tv_attention).setOnClickListener {
            context.startActivity(Intent(context, SMaterialFollowShopActivity::class.java))
        }
    }
}
