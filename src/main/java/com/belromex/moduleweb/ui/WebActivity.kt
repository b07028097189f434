/*
 * Shows a web page in a WebView under a toolbar title. The URL and title come from route extras
 * that ARouter injects at the start of initView. Every link the page tries to open passes through
 * showActivity, which sends chat, store and product links to native screens and lets the WebView
 * load all others. When no title was passed, the page's own title fills the header once loading
 * finishes.
 */
package com.belromex.moduleweb.ui

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.moduleweb.R
import com.belromex.moduleweb.databinding.ActivityCommonModuleWebBinding
import kotlinx.android.synthetic.main.activity_common_module_web.*
import timber.log.Timber

/**
 * 通用Web页面的Activity
 */
class WebActivity : BaseActivity<BaseViewModel, ActivityCommonModuleWebBinding>() {

    /**
     * Set from the "webUrl" extra during injection; a missing extra leaves it null, which loadUrl
     * then receives as an empty string.
     */
    @JvmField
    var mWebUrl: String? = ""

    /**
     * Set from the "webTitle" extra; null or empty means the header waits for the loaded page's
     * title.
     */
    @JvmField
    var mWebTitle: String? = ""

    override fun layoutId(): Int {
        return R.layout.activity_common_module_web
    }

    /**
     * Injection has to run before the title and URL are read below, or both would still hold their
     * empty defaults.
     */
    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init()

        // 注入路由传入的参数
        ARouter.getInstance().inject(this)


        //赋值主标题
        acmw_txt_title.text = mWebTitle

        val webSettings: WebSettings = acmw_webview.settings
        webSettings.apply {
            this.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            this.useWideViewPort = true      //将图片调整到适合webview的大小
            this.loadWithOverviewMode = true   // 缩放至屏幕的大小
            this.javaScriptEnabled = true
            // 开启 DOM storage API 功能
            this.domStorageEnabled = true
            // 开启 Geolocation
            this.setGeolocationEnabled(true)
            this.databaseEnabled = true
            this.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Only an exact match on this title adds zoom controls; a null title simply fails the
        // comparison.
        if ("新手指南" == mWebTitle) {
            webSettings.apply {
                setSupportZoom(true)
                builtInZoomControls = true //支持缩放
                useWideViewPort = true
            }
        }


        acmw_webview.apply {
            webViewClient = object : WebViewClient() {

                // Returning true cancels the WebView's own load of the link and false lets it load
                // normally; both overloads share showActivity, so old and new API levels act
                // alike.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                    return showActivity(request.url.toString())
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return showActivity(url)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (mWebTitle.isNullOrEmpty()) {
                        acmw_txt_title.text = view!!.title
                    }
                }

            }
            loadUrl(mWebUrl ?: "")
        }

        toolbar.setNavigationOnClickListener {
            finish()
        }

    }

    // 根据链接类型跳转到对应页面，链接中最后一个“=”之后的内容作为id
    private fun showActivity(url: String?): Boolean {
        url?.let {
            //获取id字段
            val id = url.substring(url.lastIndexOf("=")+1, url.length)
            Timber.d("获取的id: $id")

            // Branches are tried in order, so a URL matching more than one pattern opens chat
            // first; "servicesClick?" needs its own check because it does not contain "services?".
            when {
                //如果包含services
                url.contains("services?") || url.contains("servicesClick?") -> {
                    val chatInfo = ChatInfo().apply {
                        this.id = id
                    }
                    ARouter.getInstance().build("/IMModule/chatView").withSerializable("chatInfo", chatInfo).navigation()
                    return true
                }
                //如果包含shopClick
                url.contains("shopClick?") -> {
                    ARouter.getInstance().build("/storeModule/storeMain").withString("shopId", id).navigation()
                    return true
                }

                //如果包含goodsClick
                url.contains("goodsClick?") -> {
                    ARouter.getInstance().build("/productDetail/productDetail").withString("productId", id).navigation()
                    return true
                }

                else -> false
            }

        }
        // Null URLs and URLs that match no branch both end here, leaving the load to the WebView.
        return false
    }
}
