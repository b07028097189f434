/*
 * Builds a share card from a notice's title and up to six photos, renders the card area to a
 * bitmap and shares it through the share SDK. Photos arrive in the livePic extra, and selImg holds
 * the chosen subset, which SelectImgActivity can edit through REQUEST_IMG. Sharing goes through
 * shareProduct, which stores the platform in currentPlatformType and asks the view model to
 * compress the bitmap. CircleBitmapObserver, registered in createObserver, then reads that field
 * to send the share, so the field must be set before compression emits.
 */
package com.belromex.bcircle.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import com.apkfuns.logutils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.belromex.base.base.activity.BaseActivity
import com.belromex.bcircle.R
import com.belromex.bcircle.adapter.ShareCircleAdapter
import com.belromex.bcircle.bean.CircleInfo
import com.belromex.bcircle.databinding.ActivityShareCircleBinding
import com.belromex.bcircle.vm.CircleMainVM
import com.belromex.res.ui.ShareFragment
import kotlinx.android.synthetic.main.activity_share_circle.*

class ShareCircleActivity: BaseActivity<CircleMainVM, ActivityShareCircleBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_share_circle
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        toolbar.setNavigationOnClickListener { onBackPressed() }

        title = intent.getStringExtra("title")
        noticeId = intent.getStringExtra("noticeId")
        asp_ed_product_title.setText(title)

        val livePic = intent.getParcelableArrayListExtra<CircleInfo.Img>("livePic")
        if (livePic != null) {
            asp_rv_product_pic_list.adapter = adapter
            var pl = livePic?.size
            // Only the first six photos are marked and added. For example, with 9 photos, indices
            // 0 to 5 go into selImg and 6 to 8 are skipped.
            for (i in 0 until pl!!) {
                if (i < 6) {
                    livePic[i].isSel = true
                    selImg.add(livePic[i]!!)
                }
            }
            adapter.setList(selImg)
        }
        tv_sel.setOnClickListener {
            if (livePic != null) {
                // Selection is matched by sourceImg rather than by object identity, because selImg
                // may hold parcel copies returned from SelectImgActivity. The isSel flags in
                // livePic are reset to match before the picker is launched.
                val cp = arrayListOf<Any?>()
                selImg.forEach {
                    cp.add(it.sourceImg)
                }
                for (i in 0 until livePic?.size!!) {
                    livePic[i].isSel = cp.contains(livePic[i].sourceImg)
                }
                LogUtils.i(livePic)
                val toSelect = Intent(this, SelectImgActivity::class.java)
                toSelect.putParcelableArrayListExtra("allImg",livePic)
                toSelect.putParcelableArrayListExtra("selImg",selImg)
                startActivityForResult(toSelect, REQUEST_IMG)
            }
        }
    }

    var currentPlatformType: SHARE_MEDIA? = null
    private var noticeId: String? = null
    private var productSn: String? = null
    private var title: String? = null
    private var intro: String? = null
    private var shopId: String? = null
    private var selImg: ArrayList<CircleInfo.Img> = arrayListOf()
    private val adapter =
        ShareCircleAdapter(R.layout.item_share_circle_pic_view, arrayListOf())
    private val REQUEST_IMG = 2000

    override fun createObserver() {
        super.createObserver()
        mViewModel.compressBitmapResult
            .observe(this, CircleBitmapObserver<Any?>(this))
    }

    /**
     * 点击分享
     */
    @Throws(Throwable::class)
    fun convertViewToBitmap(view: View) {
        // The bitmap is taken from the asp_cl_share_view_area layout, not from the view argument,
        // so it captures the whole card as it is currently drawn. drawToBitmap needs that view to
        // be laid out already.
        val pictureArea =
            findViewById<View>(R.id.asp_cl_share_view_area) as ConstraintLayout
        val bitMap = pictureArea.drawToBitmap()
        val dialog =
            ShareFragment()
                    dialog.setOnShareItemClickListener(object :
                        ShareFragment.OnShareItemClickListener {
                        override fun onWeChatFriendClick() {
                            shareProduct(SHARE_MEDIA.WEIXIN, bitMap)
                            dialog.dismiss()
                        }

                        override fun onWeChatCircleClick() {
                            shareProduct(SHARE_MEDIA.WEIXIN_CIRCLE, bitMap)
                            dialog.dismiss()
                        }

                        // The onQQFriendClick and onQQZoneClick handlers only close the dialog and
                        // share nothing.
                        override fun onQQFriendClick() {
                            dialog.dismiss()
                        }

                        override fun onQQZoneClick() {
                            dialog.dismiss()
                        }
                    })
            dialog.show(supportFragmentManager, "dialog")
    }

    private fun shareProduct(type: SHARE_MEDIA, bitmap: Bitmap) {
        showLoading("正在分享.....")
        // noticeId must be non-null here, or the !! throws. The shareCycle call is made before
        // compression starts.
        mViewModel.shareCycle(noticeId!!)
        currentPlatformType = type
        // currentPlatformType is set before compression is requested, because the observer reads
        // it when compressBitmapResult emits.
        mViewModel.compressBitmap(bitmap, 1024L, 18L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /** 将结果交给友盟分享处理 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMG) {
                // The returned list replaces selImg entirely, so the card shows exactly the
                // picker's choice.
                selImg = data?.getParcelableArrayListExtra<CircleInfo.Img>("img") as ArrayList<CircleInfo.Img>
                adapter.setList(selImg)
            }
        }
    }
}
