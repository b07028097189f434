/*
 * Shows a product's title, item number, description, store QR code and a list of chosen pictures,
 * then captures that area as a bitmap and shares it to WeChat. initView fills the views from
 * intent extras and asks the view model for the QR code, which arrives through
 * storeQRCResultLiveData observed in createObserver. Tapping tv_sel opens SelectImgActivity, and
 * its result replaces selImg in onActivityResult. Sharing runs convertViewToBitmap, then the
 * ShareFragment choice, then shareProduct, then view-model compression, then the
 * compressBitmapResult observer, which reads currentPlatformType. That field must therefore be set
 * before compression starts, and the loading dialog opened in shareProduct is closed by the share
 * callbacks.
 */
package com.belromex.productdetail.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.core.view.drawToBitmap
import androidx.lifecycle.Observer

import com.apkfuns.logutils.LogUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.productdetail.R
import com.belromex.productdetail.adapter.ShareProductAdapter
import com.belromex.productdetail.bean.ProductDetailInfo.ProductImage
import com.belromex.productdetail.databinding.ActivityShareProductBinding
import com.belromex.productdetail.vm.ShareProductVm
import com.belromex.res.ui.ShareFragment

import kotlinx.android.synthetic.main.activity_share_product.*

import kotlin.TypeCastException

class ShareProductActivity : BaseActivity<ShareProductVm, ActivityShareProductBinding>() {
    /**
     * Images the adapter shows and the picker receives as already selected; a picker result
     * replaces the whole list rather than editing it.
     */
    private var selImg: ArrayList<ProductImage> = ArrayList()
    private val adapter: ShareProductAdapter = ShareProductAdapter(R.layout.item_share_product_pic_view, arrayListOf()  )
    //商品标题
    private  var title: String? = null
    //商品介绍
    private  var intro: String? = null
    //商品货号
    private  var productSn: String? = null
    /**
     * Falls back to an empty string when the extra is missing, and that value is still passed to
     * getStoreQRC.
     */
    private var shopId: String = ""
    //当前分享到哪个平台
    var currentPlatformType: SHARE_MEDIA? = null

    override fun layoutId(): Int = R.layout.activity_share_product

    /**
     * Request code that onActivityResult matches to accept the picker's result.
     */
    private val REQUEST_IMG = 2000

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimaryDark)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        shopId = intent?.getStringExtra("shopId")?:""
        mViewModel.getStoreQRC(shopId)
        title = intent.getStringExtra("title")
        intro = intent.getStringExtra("intro")
        productSn = intent.getStringExtra("productSn")
        asp_ed_product_title.setText(title)
        asp_txt_product_sn.text = "货号：${productSn}"
        asp_txt_product_desc.text = intro
        val livePic = intent.getParcelableArrayListExtra<ProductImage>("livePic")
        livePic?.apply {
            asp_rv_product_pic_list.adapter = adapter
            //默认选中6张
            forEachIndexed { index, productImage ->
                if (index < 6) {
                    productImage.isSel = true
                    selImg.add(productImage)
                }
            }
            adapter.setList(selImg)
        }
        tv_sel.setOnClickListener {
            livePic?.let {
                val selectedImg = selImg.map {
                    it.sourceImg
                }
                // Sets the isSel flags on the full list again by comparing sourceImg with selImg,
                // because a previous picker result may have changed the selection.
                livePic.forEachIndexed { index, productImage ->
                    productImage.isSel = selectedImg.contains(productImage.sourceImg)
                }
                LogUtils.i(livePic)
                Intent(this, SelectImgActivity::class.java)
                        .putParcelableArrayListExtra("allImg", it)
                        .putParcelableArrayListExtra("selImg", selImg).let {
                            startActivityForResult(it, REQUEST_IMG)
                        }
            }
        }

    }

    override fun createObserver() {
        super.createObserver()
        // Only the success branch is handled here: the QR URL is loaded into the image view
        // through Glide.
        mViewModel.storeQRCResultLiveData.observe(this, Observer {
            parseState(it, { qrcUrl ->
                Glide.with(this).load(qrcUrl).into(asp_iv_product_qr_code)
            })
        })
        mViewModel.compressBitmapResult.observe(this, Observer {
            // Index 0 is used as the shared image and index 1 as its thumbnail, in the order the
            // compression result supplies them.
            val image = UMImage(this, it[0])
            image.setThumb(UMImage(this, it[1]))
            ShareAction(this)
                    .setPlatform(currentPlatformType)
                    .withMedia(image)
                    .setCallback(object : UMShareListener {
                        override fun onResult(media: SHARE_MEDIA?) {
                            dismissLoading()
                        }

                        override fun onCancel(media: SHARE_MEDIA?) {
                            dismissLoading()
                        }

                        // Nothing happens on start, so the loading dialog stays until a result,
                        // cancel or error arrives.
                        override fun onStart(media: SHARE_MEDIA?) {

                        }

                        override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                            dismissLoading()
                        }

                    }).share()
        })
    }

    /**
     * 截取分享区域并分享
     */
    fun convertViewToBitmap(view: View) {
        // Captures the share area as it is currently drawn, including any title the user edited,
        // so the view must already be laid out.
        asp_cl_share_view_area.drawToBitmap().apply {
            val dialog = ShareFragment()
            dialog.setOnShareItemClickListener(object : ShareFragment.OnShareItemClickListener {
                //分享到朋友圈
                override fun onWeChatCircleClick() {
                    // this@apply is the captured bitmap, not the listener.
                    shareProduct(SHARE_MEDIA.WEIXIN_CIRCLE, this@apply)
                    dialog.dismiss()
                }

                //分享到微信好友
                override fun onWeChatFriendClick() {
                    shareProduct(SHARE_MEDIA.WEIXIN, this@apply)
                    dialog.dismiss()
                }

                override fun onQQFriendClick() {
                    dialog.dismiss()
                }

                override fun onQQZoneClick() {
                    dialog.dismiss()
                }

            })
            dialog.show(supportFragmentManager, "dialog")
        }
    }

    private fun shareProduct(platformType: SHARE_MEDIA, bitMap: Bitmap) {
        showLoading("正在分享.....")
        currentPlatformType = platformType
        // The compressed images arrive asynchronously through compressBitmapResult, which performs
        // the actual share.
        mViewModel.compressBitmap(bitMap, realSize = 1024, thumbSize = 18)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the share SDK first, whatever the request code, so its
        // callbacks can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMG) {
            // If the picker returns no "img" list, this throws instead of keeping the old
            // selection.
            val imgList = data?.getParcelableArrayListExtra<ProductImage>("img")
                    ?: throw TypeCastException("null cannot be cast to non-null type kotlin.collections.ArrayList<com.belromex.productdetail.bean.ProductDetailInfo.ProductImage> /* = java.util.ArrayList<com.belromex.productdetail.bean.ProductDetailInfo.ProductImage> */")
            selImg = imgList
            adapter.setList(selImg)
        }
    }
}
