/*
 * Lets the user book an advert slot, which arrives as an AdvertBean in the intent, by collecting
 * four inputs before submitting them. The calendar dialog fills putDays and the link-type list
 * sets type. For product links, the product picker result sets productId, and the image picker
 * result sets imgPath. The put button checks these fields in a fixed order and then hands them to
 * the view model. createObserver watches the view model's result and closes the screen on success.
 */
package com.belromex.ssalemanager.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.haibin.calendarview.Calendar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.SpanUtils
import com.belromex.common.bean.MyProductInfo
import com.belromex.common.bean.StringBean
import com.belromex.common.image.GlideEngine
import com.belromex.res.ui.ListDialogFragment
import com.belromex.res.utils.setImageUrl
import com.belromex.res.utils.toast
import com.belromex.ssalemanager.R
import com.belromex.ssalemanager.adapter.PromotionProductAdapter
import com.belromex.ssalemanager.bean.AdvertBean
import com.belromex.ssalemanager.bean.StorePromotionInfo
import com.belromex.ssalemanager.vm.SSaleManagerMainVM

import timber.log.Timber

class AdvertPutActivity : BaseVmActivity<SSaleManagerMainVM>() {

    /**
     * Request code for the product picker; it differs from PictureConfig.CHOOSE_REQUEST so
     * onActivityResult can tell the two results apart.
     */
    private val REQUEST_ADD_PRODUCT = 2001

    /**
     * Starts empty and is attached to the RecyclerView only once a product is picked; setList
     * replaces its contents, so it holds at most one product.
     */
    private val adapter = PromotionProductAdapter(R.layout.item_promotion_product_view, ArrayList())

    /**
     * -1 means no link type chosen yet, 2 is a product link and 1 is a store link; the value is
     * sent unchanged to putAdvert.
     */
    var type = -1
    /**
     * Empty until a product is picked, and reset to empty when the listed product is removed.
     */
    var productId = ""
    /**
     * JSON array of the chosen dates in year-month-day form without zero padding, so a month of 3
     * and day of 7 appear as "-3-7" within each entry.
     */
    var putDays = ""
    var daysList = ArrayList<String>()
    /**
     * Local path of the chosen image after cropping or compression; the put button requires it to
     * be non-empty.
     */
    var imgPath = ""
    /**
     * Kept after the first click so the same dialog instance is shown again on later clicks.
     */
    var calendarDialogFragment: CalendarDialogFragment? = null

    /**
     * Pixel width and height required by the advert slot, used as the crop aspect ratio in addImg.
     */
    var w = 0
    var h = 0
    /**
     * Value from the advert bean passed to CalendarDialogFragment.newInstance.
     */
    var days = ""

    override fun layoutId(): Int {
        return R.layout.activity_advert_put
    }

    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // The cast throws if the "advert" extra is missing or has another type; the put button
        // listener later reads advertId from this bean.
        var advertBean = intent.getSerializableExtra("advert") as AdvertBean
        var  iv_top :ImageView = findViewById(R.id.iv_top)
        iv_top.setImageUrl(advertBean.showImg,R.drawable.ic_default_image)

       var tv_title:TextView = findViewById(R.id.tv_title)
        tv_title.setText(advertBean.title)
        var tv_count:TextView =  findViewById(R.id.tv_count)
        tv_count.setText(advertBean.showDesc)
        var tv_price:TextView =  findViewById(R.id.tv_price)
        tv_price.setText(advertBean.price)


        // Builds a red asterisk, a bold label and a small grey hint with the required pixel size
        // taken from the advert bean.
        val picSpan = SpanUtils(appContext).apply {
            append("*").setForegroundColor(Color.parseColor("#FF0010"))
                .appendSpace(dp2px(this@AdvertPutActivity, 2))
                .append("广告图片").setBold()
                .appendSpace(dp2px(this@AdvertPutActivity, 4))
                .append("图片尺寸:${advertBean.width}*${advertBean.height}像素；图片格式:jpg/png/gif；图片大小:500KB以内。")
                .setFontSize(
                    dp2px(
                        this@AdvertPutActivity,
                        13
                    )
                )
                .setForegroundColor(Color.parseColor("#999999"))
        }
         var tv_pic:TextView= findViewById<TextView>(R.id.tv_pic)
        tv_pic.setText(picSpan.create())

        w =advertBean.width
        h = advertBean.height
        days = advertBean.putDays

        initPromotionProductList()

        // The order and labels matter: onItemClick maps the label "商品" to type 2 and any other
        // label to type 1.
        val typeList = ArrayList<StringBean>()
        typeList.add(StringBean("商品"))
        typeList.add(StringBean("店铺"))

       var cl_time  = findViewById<ConstraintLayout>(R.id.cl_time)
        cl_time.setOnClickListener {
            if (calendarDialogFragment == null) {
                calendarDialogFragment = CalendarDialogFragment.newInstance(days)
            }
            calendarDialogFragment?.show(supportFragmentManager, "日历")

            // The listener is replaced on every click, after show is called, so only the latest
            // one receives the selection.
            calendarDialogFragment!!.setOnSelectDaysListener(object :
                CalendarDialogFragment.OnSelectDaysListener {
                override fun select(list: List<Calendar>) {
                   var tv_days =findViewById<TextView>(R.id.tv_days)
                    // The day count is shown even for an empty selection, but putDays is only
                    // rebuilt when at least one day is chosen, so an empty pick keeps the earlier
                    // dates.
                    tv_days.setText("${list.size}天")
                    if (list.size > 0) {
                        daysList.clear()
                        for (c in list) {
                            daysList.add("${c.year}-${c.month}-${c.day}")
                        }
                        LogUtils.i(daysList)
                        val gson = Gson()
                        putDays = gson.toJson(daysList)
                    }
                }

            })
        }

          var cl_type =findViewById<ConstraintLayout>(R.id.cl_type)
        cl_type.setOnClickListener {
            val typeListFragment = ListDialogFragment.newInstance(typeList, "链接类型")
            typeListFragment.show(supportFragmentManager, "类型")
            typeListFragment.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                       var tv_type_name =findViewById<TextView>(R.id.tv_type_name)
                    tv_type_name.setText(typeList[position].name)
                    typeListFragment.dismiss()
                    // A product link shows the product row and list; a store link hides them.
                    if ("商品" == typeList[position].name) {
                        findViewById<ConstraintLayout>(R.id.cl_product).visible()
                        findViewById<RecyclerView>(R.id.assep_rv_list).visible()

                        type = 2
                    } else {
                        findViewById<ConstraintLayout>(R.id.cl_product).gone()
                        findViewById<RecyclerView>(R.id.assep_rv_list).gone()
                        type = 1
                    }
                }
            })
        }

        findViewById<TextView>(R.id.tv_put)
            .setOnClickListener {
                // Checks run in this order and the first missing input shows its toast and stops
                // the submit, e.g. with no dates chosen the link type is never checked.
                if (putDays.isNullOrEmpty()) {
                    toast("请选择投放时间")
                    return@setOnClickListener
                }
                if (type == -1) {
                    toast("请选择链接类型")
                    return@setOnClickListener
                }
                if (type == 2 && productId.isNullOrEmpty()) {
                    toast("请选择商品")
                    return@setOnClickListener
                }
                if (imgPath.isNullOrEmpty()) {
                    toast("请上传广告图片")
                    return@setOnClickListener
                }

                // The advert id is sent as a string; the other values are the fields filled by the
                // dialogs and picker results.
                mViewModel.putAdvert(
                    advertBean.advertId.toString(),
                    type,
                    productId,
                    putDays,
                    imgPath
                )


            }

    }

    /**
     * Opens the product selection route for a result; the chosen product comes back in
     * onActivityResult under REQUEST_ADD_PRODUCT.
     */
    fun addProduct(view: View) {
        ARouter.getInstance()
            .build("/sCircleManager/circleManager/select")
            .navigation(this, REQUEST_ADD_PRODUCT)
    }

    /**
     * Single-image picker with camera, forced cropping to the slot's w:h ratio and full quality
     * output; the result returns under PictureConfig.CHOOSE_REQUEST.
     */
    fun addImg(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .maxSelectNum(1)
            .withAspectRatio(w, h)
            .isEnableCrop(true)
            .cutOutQuality(100)
            .rotateEnabled(false)
            .scaleEnabled(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Only a success callback is given to parseState; on success the user sees a toast and the
     * activity finishes.
     */
    override fun createObserver() {
        mViewModel.putAdvertLiveData.observe(this, Observer { it ->
            parseState(it, {
                toast("投放成功")
                finish()
            })
        }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes, leaving the previous
        // image and product in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val images = PictureSelector.obtainMultipleResult(data)
                if (images != null && images.isNotEmpty()) {
                    findViewById<ImageView>(R.id.iv_img).visible()
                    val photo = images[0]
                    LogUtils.i(images)
                    var path: String
                    // A cropped but uncompressed image uses cutPath, any compressed image uses
                    // compressPath, and an untouched image uses its original path.
                    if (photo.isCut && !photo.isCompressed) {
                        // 裁剪过
                        path = photo.cutPath
                    } else if (photo.isCompressed || (photo.isCut && photo.isCompressed)) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = photo.compressPath
                    } else {
                        // 原图
                        path = photo.path
                    }
                    imgPath = path
                    // Only an untouched original can be a content URI string, so only then is it
                    // parsed into a Uri; file paths are loaded as plain strings.
                    Glide.with(appContext)
                        .load(if (PictureMimeType.isContent(path) && !photo.isCut && !photo.isCompressed) Uri.parse(
                            path
                        ) else path)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<ImageView>(R.id.iv_img))
                }
            } else if (requestCode == REQUEST_ADD_PRODUCT) {
                // The nullable cast yields null when data or the extra is missing, in which case
                // nothing changes.
                val product = data?.getSerializableExtra("productInfo") as MyProductInfo?
                LogUtils.i(product)
                if (product != null) {
                    // A fresh one-element list replaces any earlier product; the Product
                    // constructor takes its arguments by position, starting with 0.
                    val list = ArrayList<StorePromotionInfo.Product>()
                    list.add(
                        StorePromotionInfo.Product(
                            0,
                            product.img_height,
                            product.imt_width,
                            product.product_id,
                            product.product_img,
                            product.product_psn,
                            product.product_title,
                            product.sell_price
                        )
                    )
                    // Stored as text because putAdvert and the empty check both work on strings.
                    productId = product.product_id.toString()
                    adapter.setList(list)
                    // The adapter is attached here, on the first and every later pick.
                    findViewById<RecyclerView>(R.id.assep_rv_list).adapter = adapter
                }

            }
        }
    }

    /**
     * Sets up the product list divider and the remove action; removing the item clears productId,
     * so a product-link submit is refused until another product is picked.
     */
    private fun initPromotionProductList() {

        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The non-null assertion throws if the divider drawable cannot be loaded.
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.tran_10_divider)!!)
        findViewById<RecyclerView>(R.id.assep_rv_list).addItemDecoration(divider)

        adapter.setOnItemChildClickListener { _, _, position ->
            Timber.d("删除")
            adapter.removeAt(position)
            productId = ""
        }

    }
}
