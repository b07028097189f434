/*
 * Runs an image search for products: the activity reads a picture path from the intent, asks the
 * view model to upload it, and only when the upload result arrives does it request page 1 of
 * matches for the returned image URL. Results come back through view-model LiveData observed in
 * createObserver. Page 1 replaces the adapter list with the query picture as a header item
 * (itemType 1) at position 0, and later pages are appended. Refresh and load-more reuse the stored
 * imgUrl and currentPage. Picking a new picture from the header restarts the upload-then-search
 * cycle.
 */
package com.belromex.smaterialmarket.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.callback.loadCallBack.EmptyCallback
import com.belromex.base.callback.loadCallBack.LoadingCallback
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.common.bean.ProductInfo
import com.belromex.common.image.GlideEngine
import com.belromex.res.ui.DirectFunctionPopWin
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.adapter.FindMaterialAdapter
import com.belromex.smaterialmarket.vm.SMaterialMarketVM
import timber.log.Timber

class SMaterialMarketFindActivity(

) : BaseVmActivity<SMaterialMarketVM>(), OnRefreshLoadMoreListener {
    /**
     * Local path of the query picture; it comes from the intent extra, is replaced after a crop,
     * and is copied into every header item.
     */
    var pic: String? = null
    /**
     * The source_img returned by the upload; it stays null until the first upload succeeds, and
     * both paging callbacks stop early while it is null.
     */
    var imgUrl: String? = null
    val mAdapter: FindMaterialAdapter = FindMaterialAdapter()
    /**
     * The page requested last; the observer uses it to decide whether results replace the list
     * (page 1) or are appended.
     */
    private var currentPage: Int = 1
    /**
     * The product whose chat was requested; the customer-service observer reads its product_id and
     * shop_id, so it must be set before getStoreCustomerServiceId is called.
     */
    private var productInfo: ProductInfo? = null
    override fun layoutId()= R.layout.activity_s_material_find_goods

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        pic = intent.getStringExtra("pic")
        Timber.d("图片真实地址：${pic}")
        // Only the upload starts here; the search itself waits for upLoadResultListLiveData.
        mViewModel.upLoadSearchImg(pic!!)

        // A reload from the LoadSir status view shows loading and then runs onRefresh, which
        // returns at once if imgUrl is still null.
        loadSir = LoadSir.getDefault().register(
            findViewById<SmartRefreshLayout>(R.id.smart), Callback.OnReloadListener {
            loadSir.showCallback(LoadingCallback::class.java)
            onRefresh(findViewById<SmartRefreshLayout>(R.id.smart))
        })

        initRecyclerView()

        // The header is added now so the picture shows while the upload runs; a page-1 result
        // later replaces the whole list, header included.
        initList(pic!!)

    }

    private fun initList(pic: String) {
        var header = ProductInfo()
        header.apply {
            this.product_img = pic
            this.itemType = 1
        }
        mAdapter.addData(header)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val product = adapter.getItem(position) as ProductInfo
            /**
             * 还有收藏按钮和联系客服  改变实拍等等功能
             * */
            when (view.id) {
                //联系客户
                R.id.icgl_txt_ask_price -> {
                    productInfo = product
                    mViewModel.getStoreCustomerServiceId(product.shop_id!!)
                }
                //去店展看看
                R.id.icgl_txt_to_store -> {
                    ARouter.getInstance().build("/materialStore/storeDetail")
                        .withString("shopId", product.shop_id.toString()).navigation()
                }
                //收藏
                R.id.icgl_cb_collect_product -> {
                    // The flag is flipped locally and the new value is sent without waiting for a
                    // reply, e.g. null or 0 becomes 1 and 1 becomes 0.
                    product.is_collect = if (product.is_collect != 1) 1 else 0
                    mViewModel.collectProduct(product.product_id,product.is_collect)
                }
                //本地实拍图片
                R.id.tv_change -> {
                    // Request code 188 must match the check in onActivityResult; one image is
                    // picked or shot and cropped to 1200x1200.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)        //是否调起拍照
                        .isPageStrategy(true, 20, true)
                        .cropImageWideHigh(1200, 1200)
                        .cutOutQuality(100)
                        .isEnableCrop(true)//裁剪
                        .circleDimmedLayer(false) //圆形裁剪
                        .rotateEnabled(true)
                        .scaleEnabled(true)//是否可以缩放 进行裁剪
                        .forResult(188)
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (position != 0) {
                productInfo = adapter.getItem(position) as ProductInfo
                // Products with is_show 0 lead to a chat with the shop instead of the detail page.
                if (productInfo!!.is_show == 0) {
                    mViewModel.getStoreCustomerServiceId(productInfo!!.shop_id!!)
                } else {
                    ARouter.getInstance().build("/materialDetail/materialDetail")
                        .withString("productId",productInfo!!.product_id.toString())
                        .navigation()
                }
            }
        }
    }

    private fun initRecyclerView() {
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshLoadMoreListener(this)
        //初始化加载要显示的GradView
        findViewById<RecyclerView>(R.id.rv_find).addItemDecoration(
            GridSpacingItemDecoration(
                2,
                dp2px(1), false
            )
        )
        findViewById<RecyclerView>(R.id.rv_find).adapter = mAdapter
    }

    override fun createObserver() {
        // 获取搜索数据
        mViewModel.findProductLiveData.observe(this) {
            parseState(it, {
                if (currentPage == 1) {
                    if (it.isEmpty()) {
                        //加载空布局
                        loadSir.showCallback(EmptyCallback::class.java)
                    } else {
                        //显示加载成功
                        loadSir.showCallback(SuccessCallback::class.java)
                    }
                    //为第一个item元素设置数据
                    //设置自己从本地拍的照片
                    var recognition = ProductInfo()
                    recognition.apply {
                        this.product_img = pic!!
                        this.itemType = 1
                    }
                    // The header is put back in front of the results, e.g. 10 products give 11
                    // items with the picture at index 0.
                    val rows = it.toMutableList().apply { add(0, recognition) }
                    mAdapter.setNewInstance(rows)
                    findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                } else {
                    // Later pages are appended without a header.
                    mAdapter.addData(it)
                    findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
                }
            }, {
                //保证现在能拍的照片可以用
                if (currentPage == 1) {
                    var recognition = ProductInfo()
                    recognition.apply {
                        this.product_img = pic!!
                        this.itemType = 1
                    }
                    var set = LinkedHashSet<ProductInfo>()
                    set.add(recognition)
                    mAdapter.setList(set)
                } else {
                    // Rolls back the increment from onLoadMore, so the next load-more asks for the
                    // same page again, e.g. page 3 fails, currentPage returns to 2, and the next
                    // load-more requests 3.
                    currentPage -= 1
                }
                ToastUtils.s(this, "找不到任何面辅料,换张图片试试")
                // Both finish calls are made because the failure may come from either a refresh or
                // a load-more.
                findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.smart).finishLoadMore()
            })
        }
        //图片上传结果
        mViewModel.upLoadResultListLiveData.observe(this, {
            // A successful upload resets paging and searches page 1 with the returned URL, which
            // is also the URL later refreshes use.
            parseState(it, { item ->
                imgUrl = item.source_img
                currentPage = 1
                mViewModel.findProduct(1, imgUrl!!)
            })
        })
        //获取店铺的客服Id
        mViewModel.storeCustomerServiceIdLiveData.observe(this,{
            parseState(it,{ CustomerServiceId->
                val chatInfo = ChatInfo().also {
                    it.id = CustomerServiceId
                }
                // The chat screen gets a ChatInfo carrying the service id, plus the product and
                // shop taken from productInfo.
                ARouter.getInstance().build("/IMModule/chatView").withSerializable("chatInfo", chatInfo)
                    .withInt("productId",productInfo!!.product_id)
                    .withBoolean("ismaterial",true)
                    .withString("shopId",productInfo!!.shop_id.toString())
                    .navigation()
            })
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With no uploaded URL yet, the footer is stopped and nothing is requested.
        val url = imgUrl ?: run {
            refreshLayout.finishLoadMore()
            return
        }
        // Incremented before the request; the failure handler undoes it.
        currentPage += 1
        mViewModel.findProduct(currentPage, url)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Same guard as onLoadMore, so a pull before the upload returns just stops the spinner.
        val url = imgUrl ?: run {
            refreshLayout.finishRefresh()
            return
        }
        currentPage = 1
        mViewModel.findProduct(1, url)
    }

    /**
     * 弹出功能菜单
     */
    fun onMoreClick(view: View) {
        val mPopWindow = DirectFunctionPopWin(this)

        mPopWindow.showAtLocation(
            window.decorView,
            Gravity.BOTTOM,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the picker request 188 is handled.
        if (resultCode != RESULT_OK || requestCode != 188) {
            return
        }
        //裁剪图片就返回这个  //单选相册就返回这个
        val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
        //只有一张
        // 结果回调
        pic = selectList[0].cutPath

        // The new upload goes through the same observer, which resets to page 1 and replaces the
        // list.
        mViewModel.upLoadSearchImg(pic!!)

    }




}
