/*
 * Builds a shareable product card and shares a snapshot of it. initView fills the title, item
 * number and intro from intent extras, asks the view model for the store QR code, and preselects
 * up to six live pictures. createObserver loads the QR code with Glide when it arrives. It also
 * finishes sharing once a compressed bitmap comes back. Sharing runs convertViewToBitmap, then
 * ShareFragment, then shareProduct, which stores currentPlatformType before compression, and then
 * the compressBitmapResult observer.
 */
package com.belromex.materialdetail.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.apkfuns.logutils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.materialdetail.R
import com.belromex.materialdetail.adapter.ShareProductAdapter
import com.belromex.materialdetail.bean.ProductDetailInfo
import com.belromex.materialdetail.databinding.ActivityMShareProductBinding
import com.belromex.materialdetail.vm.ShareProductVm
import com.belromex.res.ui.ShareFragment

class ShareProductActivity :
    BaseActivity<ShareProductVm, ActivityMShareProductBinding>() {

    /**
     * Lets onActivityResult tell the picture-selection result apart from other results that reach
     * this activity.
     */
    private val REQUEST_IMG = 2000

    /**
     * Holds the pictures currently shown in the card; a selection result replaces this list rather
     * than merging into it.
     */
    private var selImg = arrayListOf<ProductDetailInfo.ProductImage>()

    private var title: String? = null
    private var intro: String? = null
    private var productSn: String? = null
    private var shopId: String? = null

    private val adapter = ShareProductAdapter(
        R.layout.item_m_share_product_pic_view,
        arrayListOf()
    )


    override fun layoutId(): Int = R.layout.activity_m_share_product

    override fun initView(savedInstanceState: Bundle?) {

        //状态栏设置
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }

        //设置Toolbar相关
        val toolbar = findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // Falls back to an empty string so the non-null assertion on the next call cannot throw
        // when the extra is missing.
        shopId = intent?.getStringExtra("shopId") ?: ""

        //获取商城二维码
        mViewModel.getStoreQRC(shopId!!)

        title = intent.getStringExtra("title")
        intro = intent.getStringExtra("intro")
        productSn = intent.getStringExtra("productSn")

        val edProductTitle = findViewById<EditText>(R.id.asp_ed_product_title).apply {
            setText(title)
        }
        val txtProductSn = findViewById<TextView>(R.id.asp_txt_product_sn).apply {
            text = "货号：${productSn}"
        }
        val txtProductDesc = findViewById<TextView>(R.id.asp_txt_product_desc).apply {
            text = intro
        }

        val livePicList = intent.getParcelableArrayListExtra<ProductDetailInfo.ProductImage>("livePic")
        livePicList?.let {
            // The list is bound to the adapter only when a livePic extra was passed.
            findViewById<RecyclerView>(R.id.asp_rv_product_pic_list).apply {
                adapter = this@ShareProductActivity.adapter
            }
            // Caps the preselection at six. For example, 9 pictures mark and show indices 0 to 5,
            // while 4 pictures are all marked and shown.
            if (it.size>6){
                for (i in 0 until 6) {
                    it[i].isSel = true
                    selImg.add(it[i])
                }
            }else {
                it.forEach { productImage ->
                    productImage.isSel = true
                    selImg.add(productImage)
                }
            }
            adapter.setList(selImg)
        }


        findViewById<TextView>(R.id.tv_sel).setOnClickListener {
            livePicList?.apply {
                // Rebuilds each isSel flag on the full list from the current selection, matched by
                // sourceImg. This way SelectImgActivity sees choices made on earlier round trips,
                // not just the initial six.
                val imgList = selImg.map {
                    it.sourceImg
                }.toMutableList()
                this.forEach { productImage ->
                    productImage.isSel = productImage.sourceImg in imgList
                }

                LogUtils.i(this)
                startActivityForResult(
                    Intent(this@ShareProductActivity, SelectImgActivity::class.java)
                        .putParcelableArrayListExtra("allImg", this)
                        .putParcelableArrayListExtra("selImg",selImg),
                    REQUEST_IMG
                )
            }
        }

    }

    override fun createObserver() {
        super.createObserver()
        //获取二维码结果
        mViewModel.storeQRCResultLiveData.observe(this) {
            // Only a success handler is given. The QR image URL goes straight into the card's QR
            // ImageView.
            parseState(it, { qrcUrl ->
                Glide
                    .with(this)
                    .load(qrcUrl)
                    .into(findViewById<ImageView>(R.id.asp_iv_product_qr_code))
            })
        }

        //获取压缩后的Bitmap和缩略图
        mViewModel.compressBitmapResult.observe(this) {
            //在这里进行分享
            val image = UMImage(this, it[0])
            // The first bitmap in the result is shared and the second becomes its thumbnail, so
            // the result needs at least two entries.
            image.setThumb(UMImage(this, it[1]))
            val action = ShareAction(this).apply {
                // Reads the platform stored by shareProduct; it is null if compression finishes
                // without a prior shareProduct call.
                setPlatform(currentPlatformType)
                withMedia(image)
                // Each terminal callback closes the loading indicator opened in shareProduct;
                // onStart leaves it showing.
                setCallback(object : UMShareListener {
                    override fun onStart(p0: SHARE_MEDIA?) {

                    }

                    override fun onResult(p0: SHARE_MEDIA?) {
                        dismissLoading()
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                        dismissLoading()
                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {
                        dismissLoading()
                    }
                })
            }
            action.share()
        }

    }

    /**
     * Snapshots the card area once, including the edited title, the pictures and the QR code. Both
     * WeChat options then share that same bitmap.
     */
    fun convertViewToBitmap(view: View) {
        val viewArea: ConstraintLayout = findViewById(R.id.asp_cl_share_view_area)
        //bitMap变量代表分享时需要的Bitmap
        val bitMap = viewArea.drawToBitmap()
        val dialog = ShareFragment().apply {
            setOnShareItemClickListener(object : ShareFragment.OnShareItemClickListener {
                override fun onWeChatFriendClick() {
                    shareProduct(SHARE_MEDIA.WEIXIN, bitMap)
                    dismiss()
                }

                override fun onWeChatCircleClick() {
                    shareProduct(SHARE_MEDIA.WEIXIN_CIRCLE, bitMap)
                    dismiss()
                }

                override fun onQQFriendClick() {
                    dismiss()
                }

                override fun onQQZoneClick() {
                    dismiss()
                }
            })
        }
        dialog.show(supportFragmentManager, "dialog")
    }

    private fun shareProduct(platformType: SHARE_MEDIA, bitMap: Bitmap) {
        showLoading("正在分享.....")
        // Must be set before compression starts, because the compressBitmapResult observer reads
        // this field to pick the platform.
        currentPlatformType = platformType
        // 开始压缩Bitmap
        mViewModel.compressBitmap(bitMap, 1024, 18)
    }

    // 当前选择的分享平台
    private var currentPlatformType: SHARE_MEDIA? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result to the share SDK before the request code is checked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_IMG -> {
                    // Requires the img extra on RESULT_OK, because the assertion throws without
                    // it. The returned list replaces selImg and the adapter contents.
                    selImg = data?.getParcelableArrayListExtra<ProductDetailInfo.ProductImage>("img")!!
                    adapter.setList(selImg)
                }
            }
        }
    }
}
