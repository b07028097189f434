/*
 * Shows a paged list of WeChat share products and lets the user share, download or edit each one.
 * Pages are requested through ShareVM.getWxProList and come back through wxProductListLiveData,
 * where the shared fields page and type tell the observer whether to replace or append. Share and
 * download first copy the tapped item's image URLs into imageList. Sharing then fetches every
 * image on a background thread and hands the bitmaps to WXShareMultiImageHelper, while downloading
 * passes the URLs to PicturePreviewVM.
 */
package com.belromex.share.ui

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isBuyerApp
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.res.utils.toast
import com.belromex.res.vm.PicturePreviewVM
import com.belromex.share.R
import com.belromex.share.adapter.PhotoShareAdapter
import com.belromex.share.vm.ShareVM
import com.belromex.share.wx.Options
import com.belromex.share.wx.WXShareMultiImageHelper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class PhotoShareActivity : BaseVmActivity<ShareVM>(), OnRefreshListener, OnLoadMoreListener {

    override fun layoutId(): Int = R.layout.activity_s_photo_share

    /**
     * Set from the tapped item just before share or saveImgs runs; both read it with a non-null
     * assertion.
     */
    var imageList: List<String>? = null//分享的图片list

    /**
     * 0 makes the next successful result replace the adapter data, 1 makes it append; onRefresh
     * sets 0 and onLoadMore sets 1.
     */
    var type: Int = 0//刷新加载类型

    var myAdapter: PhotoShareAdapter = PhotoShareAdapter()

    /**
     * Page of the latest request: reset to 1 on refresh and incremented before each load-more.
     */
    var page = 1

    var content: String = ""//微信分享文字

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        // Only the supplier app reads the ruleInfo extra, and it is passed on unchanged to the
        // edit screen; other apps pass null.
        val productRuleInfo = if (isSupplierApp(this)) {
            intent.getSerializableExtra("ruleInfo") as ModuleAuthInfo.ProductMag.SubModule
        } else {
            null
        }

        findViewById<RecyclerView>(R.id.rv_photo).adapter = myAdapter

        // Registers the refresh layout with LoadSir so the empty state can be shown; tapping retry
        // requests the current value of page again.
        val loadService = LoadSir.getDefault()
            .register(findViewById<SmartRefreshLayout>(R.id.smart)) { //点击重试
                mViewModel.getWxProList(page)
            }
        loadSir = loadService

        mViewModel.getWxProList(page)

        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener(this)

        findViewById<SmartRefreshLayout>(R.id.smart).setOnLoadMoreListener(this)

        if (isBuyerApp(this@PhotoShareActivity)) {
            gone(findViewById<FrameLayout>(R.id.fl_list))
        } else {
            visible(findViewById<FrameLayout>(R.id.fl_list))
        }

        myAdapter.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.tv_share -> {
                    // The fragment reports 0 for the timeline and any other position for a chat;
                    // the item's images and title are captured only once a choice is made.
                    val fragment = WxShareFragment.newInstance(object : WxShareFragment.OnSelectListener {
                        override fun select(pos: Int) {
                            imageList = myAdapter.getImgList(i)
                            content = myAdapter.data[i].title
                            if (pos == 0) shareToTimeline() else shareToSession()
                        }
                    })

                    // In the buyer app, an item whose isShare is false only gets a toast; other
                    // apps always offer sharing.
                    if (isBuyerApp(appContext)) {
                        if (myAdapter.getItem(i).isShare) {
                            fragment.show(supportFragmentManager, "share")
                        } else {
                            toast("无权限，请联系店铺")
                        }
                    } else {
                        fragment.show(supportFragmentManager, "share")
                    }

                }

                R.id.tv_edit -> {
                    ARouter.getInstance().build("/sLaunchProduct/launchProduct")
                        .withString("productId", myAdapter.data[i].productId.toString())
                        .withSerializable("ruleInfo", productRuleInfo)
                        .navigation()
                }

                R.id.tv_download -> {

                    if (isBuyerApp(appContext)) {
                        if (myAdapter.getItem(i).isShare) {
                            imageList = myAdapter.getImgList(i)
                            saveImgs()
                        } else {
                            toast("无权限，请联系店铺")
                        }
                    } else {
                        imageList = myAdapter.getImgList(i)
                        saveImgs()
                    }
                }
            }
        }
    }

    internal fun saveImgs() {
        // Saving runs through a PicturePreviewVM scoped to this activity; imageList must already
        // be set, or the assertion throws.
        ViewModelProvider(this).get(PicturePreviewVM::class.java).savePictureToGallery(imageList!!)
    }

    override fun createObserver() {
        mViewModel.wxProductListLiveData.observe(this@PhotoShareActivity, Observer {
            parseState(it, { weChatProductPageBean ->
                if (type == 0) {
                    if (weChatProductPageBean.size > 0) {
                        loadSir?.showSuccess()
                        myAdapter.setList(weChatProductPageBean)
                    } else {
                        loadSir?.showCallback(EmptyCallback::class.java)
                    }
                } else {
                    if (weChatProductPageBean.size > 0) {
                        myAdapter.addData(weChatProductPageBean)
                    }
                }
                // Both finish calls run after every successful result, so whichever indicator is
                // active stops.
                findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
            })
        })
    }

    /**
     * Downloads one image synchronously, so it must run off the main thread. Any IOException,
     * including a malformed URL, yields null, as does data that decodeStream cannot decode.
     */
    fun returnBitMap(src: String): Bitmap? {

        val url: URL
        var bm: Bitmap? = null
        try {
            url = URL(src)
            val conn = url.openConnection() as HttpURLConnection
            try {
                conn.doInput = true
                conn.connect()
                val `is` = conn.inputStream
                bm = `is`.use { BitmapFactory.decodeStream(it) }
            } finally {
                conn.disconnect()
            }
        } catch (e: IOException) {
        }

        return bm
    }

    /**
     * Shows a progress dialog, downloads each URL in imageList on a new thread and drops the
     * failures. Back on the UI thread, it closes the dialog and passes the bitmaps to realShare in
     * list order.
     */
    private fun share(realShare: (Array<Bitmap>) -> Unit) {
        val dialog = ProgressDialog(this).apply {
            setMessage("正在加载图片...")
            show()
        }

        val bitmapList = mutableListOf<Bitmap>()
        thread {
            bitmapList.addAll(
                imageList!!.mapNotNull {
                    returnBitMap(it)
                }.toList()
            )
            runOnUiThread {
                dialog.cancel()
                realShare(bitmapList.toTypedArray())
                LogUtils.i(bitmapList)

            }
        }
    }

    override fun onDestroy() {

        WXShareMultiImageHelper.clearTmpFile(this)

        super.onDestroy()
    }

    internal fun shareToSession() =
        share {
            WXShareMultiImageHelper.shareToSession(
                this, it, content
            )
        }

    internal fun shareToTimeline() {
        share {
            // The timeline share takes its text through an Options object, while the chat share
            // takes content directly.
            Options().apply {
                setText(content)
                WXShareMultiImageHelper.shareToTimeline(this@PhotoShareActivity, it, this)
            }
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        type = 0
        mViewModel.getWxProList(page)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advances the page before requesting it and marks the result to be appended.
        page++
        type = 1
        mViewModel.getWxProList(page)
    }

    /**
     * Opens the share list screen by its route; the View parameter lets it serve as a click
     * handler.
     */
    fun toShareList(view: View) {
        ARouter.getInstance().build("/share/share/list")
            .navigation()
    }

}
