/*
 * Lets the user write a post with text, either up to nine images or a single video, and an
 * optional linked product, then publish it as new or save it over an existing post received in the
 * intent. initView builds the media grid first and then, in edit mode, fills in the text, asks the
 * view model for the product and turns the post's images or video into LocalMedia entries. Media
 * picked in PictureSelector and products picked in SSelectProductActivity come back through
 * onActivityResult, and long-press drags reorder adapter.data. publishCircle sends the text,
 * selectPicList and product id to the view model, and createObserver reacts to the results.
 */
package com.belromex.scirclemanager.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.util.SpanUtils
import com.belromex.common.bean.MyProductInfo
import com.belromex.common.image.GlideEngine
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.common.listener.OnItemLongClickListener
import com.belromex.res.adapter.GridImageAdapter
import com.belromex.res.ui.ChoiceDialogFragment
import com.belromex.res.ui.VideoPlayerActivity
import com.belromex.scirclemanager.R
import com.belromex.scirclemanager.bean.CircleInfo
import com.belromex.scirclemanager.databinding.ActivitySPublishCircleBinding
import com.belromex.scirclemanager.vm.SPublishCircleVM

import java.util.Collections

import timber.log.Timber

class SPublishCircleActivity : BaseActivity<SPublishCircleVM, ActivitySPublishCircleBinding>() {
    /**
     * Assigned in initCirclePicList, so initView must call that before the edit branch touches the
     * adapter.
     */
    lateinit var adapter: GridImageAdapter
    /**
     * Stays null until an edit prefill or a picker result; publishCircle treats null the same as
     * an empty list.
     */
    private var selectPicList: MutableList<LocalMedia>? = null
    /**
     * Limit for images; whenever a video is involved the adapter limit drops to 1 instead.
     */
    val maxSelectNum = 9
    /**
     * Non-null means edit mode: publishCircle then calls editCircle with its notice_id rather than
     * publishCircle.
     */
    private var circleInfo: CircleInfo? = null
    /**
     * Filled from the view model lookup or the product selector result, and cleared by
     * deleteProductInfo; publishing sends its product_id, or 0 when it is null.
     */
    private var productInfo: MyProductInfo? = null

    /**
     * Separates the product selector result from PictureConfig.CHOOSE_REQUEST in onActivityResult.
     */
    private val REQUEST_ADD_PRODUCT = 2001
    override fun layoutId(): Int {
        return R.layout.activity_s_publish_circle
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        // With no "circleInfo" extra this stays null and the screen starts an empty new post.
        circleInfo = intent?.getParcelableExtra("circleInfo")
        Timber.d("得到的圈子：$circleInfo")
        // Must come before the edit branch below, which calls setSelectMax and setList on the
        // adapter created here.
        initCirclePicList()
        if (circleInfo != null) {
            findViewById<EditText>(R.id.spc_ed_circle_content).setText(circleInfo?.title)
            // A product_id of 0 means no linked product; any other id is fetched and arrives later
            // in the productInfoLiveData observer.
            if (circleInfo?.product_id != 0) {
                mViewModel.getProductInfoById(circleInfo!!.product_id)
            }
            // A fresh list, so prefilled entries never mix with an earlier selection.
            selectPicList = java.util.ArrayList()
            if (circleInfo!!.img_list.isNotEmpty()) {
                circleInfo!!.img_list.forEach {
                    // Each stored image keeps its img_id in the duration field; the "image/jpeg"
                    // type keeps isHasVideo false, so clicks open the photo preview.
                    var image = LocalMedia().apply {
                        path = it.source_img
                        duration = it.img_id.toLong()
                        chooseModel = 2
                        mimeType = "image/jpeg"
                    }
                    selectPicList?.add(image)
                }
                adapter.setSelectMax(maxSelectNum)
            } else {
                // The video is used only when img_list is empty; a post holding both keeps only
                // its images. The cover image goes into realPath.
                if (circleInfo!!.video_url.isNotEmpty()) {
                    var video = LocalMedia().apply {
                        path = circleInfo!!.video_url
                        duration = circleInfo!!.video_id.toLong()
                        chooseModel = 2
                        mimeType = "video/mp4"
                        realPath = circleInfo!!.video_img
                    }
                    selectPicList?.add(video)
                    // A video post allows one item, so the grid offers no room for more.
                    adapter.setSelectMax(1)
                }
            }
            // If the post has neither images nor a video, this sets an empty list.
            adapter.setList(selectPicList!!)
            adapter.notifyDataSetChanged()
        }

    }

    private fun initCirclePicList() {
        // Four columns, with the zero-spacing decoration added below.
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.spc_rv_circle_pic_list).layoutManager = manager
        findViewById<RecyclerView>(R.id.spc_rv_circle_pic_list).addItemDecoration(
            GridSpacingItemDecoration(4, 0, false)
        )
        adapter = GridImageAdapter(onAddPicClickListener)
        adapter.setSelectMax(maxSelectNum)
        findViewById<RecyclerView>(R.id.spc_rv_circle_pic_list).adapter = adapter
        // Video items open VideoPlayerActivity with their path; other items open the external
        // preview at the tapped position and can page through all of adapter.data.
        adapter.setOnItemClickListener { v, position ->
            if (PictureMimeType.isHasVideo(adapter.data[position].mimeType)) {
                startActivity(
                    Intent(
                        this@SPublishCircleActivity,
                        VideoPlayerActivity::class.java
                    )
                        .putExtra("videoPath", adapter.data[position].path)
                )
            } else {
                //预览照片 可以多张
                PictureSelector
                    .create(this@SPublishCircleActivity)
                    .themeStyle(R.style.picture_default_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .openExternalPreview(position, adapter.data)
            }
        }
        adapter.setItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(
                holder: RecyclerView.ViewHolder,
                position: Int,
                v: View?
            ) {
                // Example: with 5 items any tile can be dragged; with 9 items the tile at position
                // 8 is not dragged.
                val size = adapter.data.size
                //未选满时直接拖拽，已选满时最后一项不拖拽
                if (size != maxSelectNum) {
                    mItemTouchHelper.startDrag(holder)
                } else {
                    if (holder.layoutPosition != size - 1)
                        mItemTouchHelper.startDrag(holder)

                }
            }
        })
        // The same helper object also handles the drags started by the long-click listener above.
        mItemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.spc_rv_circle_pic_list))
    }

    /**
     * Property initializers run when the activity is constructed, so this listener and
     * mItemTouchHelper already exist when initView runs.
     */
    private val onAddPicClickListener =
        object : GridImageAdapter.OnAddPicClickListener {
            override fun onAddPicClick() {
                // Position 0 opens the image picker; any other position opens the video picker.
                val fragment = ChoiceDialogFragment.newInstance(arrayListOf("图片", "视频"))
                fragment.setOnItemClickListener { _, position ->
                    if (position == 0) {
                        // Passing adapter.data as selectionData shows the current items as already
                        // chosen, so the result that comes back holds the full new selection.
                        PictureSelector.create(this@SPublishCircleActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .isCamera(true)
                            .maxSelectNum(maxSelectNum)
                            .selectionData(adapter.data)
                            .cropImageWideHigh(1200, 1200)
                            .cutOutQuality(100)
                            .rotateEnabled(true)
                            .scaleEnabled(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                        // Set as soon as the picker opens; if the picker is cancelled,
                        // onActivityResult sets the limit again from the items still shown.
                        adapter.setSelectMax(maxSelectNum)

                    } else {
                        PictureSelector.create(this@SPublishCircleActivity)
                            .openGallery(PictureMimeType.ofVideo())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.SINGLE)
                            .isPreviewVideo(true)
                            .isCamera(true)
                            .recordVideoSecond(15)
                            .videoMaxSecond(16)
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                        adapter.setSelectMax(1)
                    }
                    fragment.dismiss()
                }
                fragment.show(supportFragmentManager, "dialog")

            }
        }
    private val mItemTouchHelper =
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                //首先回调的 这里可以控制拖拽或者滑动的方向
                if (viewHolder.itemViewType != GridImageAdapter.TYPE_CAMERA) {
                    //拖动中 简单的做了个动画
                    viewHolder.itemView.alpha = 0.7f
                }
                // Items can be dragged in all four directions; swipe flags are 0, so swiping is
                // disabled and onSwiped has nothing to do.
                return makeMovementFlags(
                    ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or
                            ItemTouchHelper.RIGHT, 0
                )

            }

            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                //滑动事件 这里的数据交换 实际上在拖拽中时创建的view就在跟手的位置，这里的交换只是对数据的交换 为了防止删除或者添加动画导致顺序不对
                try {
                    // Example: dragging from 1 to 3 swaps (1,2) and then (2,3), so the item lands
                    // at 3 and items 2 and 3 each move back one; dragging from 3 to 1 swaps (3,2)
                    // and then (2,1).
                    val fromPosition = source.adapterPosition
                    val toPosition = target.adapterPosition
                    // A drop onto the add tile changes no data but still returns true.
                    if (target.itemViewType != GridImageAdapter.TYPE_CAMERA) {
                        if (fromPosition < toPosition) {
                            for (i in fromPosition until toPosition) {
                                Collections.swap(
                                    adapter.data,
                                    i,
                                    i + 1
                                )
                            }
                        } else {
                            for (i in fromPosition downTo toPosition + 1) {
                                Collections.swap(
                                    adapter.data,
                                    i,
                                    i - 1
                                )
                            }
                        }
                        adapter.notifyItemMoved(fromPosition, toPosition)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            // Lets a plain long press start a drag, in addition to the explicit startDrag calls.
            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun onSwiped(
                viewHolder: RecyclerView.ViewHolder,
                direction: Int
            ) {
            }

            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                if (viewHolder.itemViewType != GridImageAdapter.TYPE_CAMERA) {
                    viewHolder.itemView.alpha = 1f
                    super.clearView(recyclerView, viewHolder)
                    // After the drop, a full refresh rebinds every tile to its new position.
                    adapter.notifyDataSetChanged()

                }
            }
        })

    override fun createObserver() {
        // The base observers are registered first, then the publish and product observers.
        super.createObserver()
        mViewModel.publishCircleLiveData.observe(this,
            Observer { resultState ->
                parseState(resultState,
                    {
                        // A successful result shows a toast and closes the screen; an error shows
                        // its errorMsg and leaves the screen open.
                        ToastUtils.s(this@SPublishCircleActivity, "发布成功")
                        finish()
                    },
                    {
                        ToastUtils.s(this@SPublishCircleActivity, it.errorMsg)

                    }
                )
            })
        mViewModel.productInfoLiveData.observe(this,
            Observer { resultState ->
                parseState(resultState,
                    {
                        // Keeps the fetched product so a later publish sends its id, even if the
                        // user never opens the selector.
                        productInfo = it.product
                        showProductInfo(it.product)
                    }
                )
            })
    }

    private fun showProductInfo(product: MyProductInfo) {
        Glide.with(this)
            .load(product.product_img)
            .into(findViewById<ImageView>(R.id.spc_iv_product_pic))
        // Builds the title as labels followed by text. Example: is_vip 1, is_act 0, type 2 gives
        // [vip] 3dp [sell] 3dp title; an unknown type adds no label but still adds the 3dp space
        // before the title.
        var builder = SpanUtils(appContext)
        if (product.is_vip == 1) {
            builder.appendImage(R.drawable.ic_label_vip, 2)
            builder.appendSpace(dp2px(this@SPublishCircleActivity, 3))
        }
        if (product.is_act == 1) {
            builder.appendImage(R.drawable.ic_label_activity, 2)
            builder.appendSpace(dp2px(this@SPublishCircleActivity, 3))
        }
        when (product.product_type) {
            1 -> {
                builder.appendImage(R.drawable.ic_label_cash, 2)
            }
            2 -> {
                builder.appendImage(R.drawable.ic_label_sell, 2)
            }
            3 -> {
                builder.appendImage(R.drawable.ic_label_custom, 2)
            }

            else -> {
            }
        }
        builder.appendSpace(dp2px(this@SPublishCircleActivity, 3))
        builder.append(product.product_title)
        findViewById<TextView>(R.id.spc_txt_product_title).text = builder.create()
        // The price string is shown unchanged, and product_psn is shown as a number.
        findViewById<TextView>(R.id.spc_txt_product_price).text = product.sell_price
        findViewById<TextView>(R.id.spc_txt_store_num).text = product.product_psn.toString()
        // Shown for both a fetched and a selected product; deleteProductInfo hides it again.
        findViewById<CardView>(R.id.spc_cv_product_info).visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // Replaces the whole selection rather than appending to it.
                    selectPicList = PictureSelector.obtainMultipleResult(data)
                    adapter.setList(selectPicList!!)
                    adapter.notifyDataSetChanged()
                }
                REQUEST_ADD_PRODUCT -> {
                    // Null when the extra is absent; in that case nothing is redrawn.
                    productInfo =
                        data?.getSerializableExtra("productInfo") as MyProductInfo?
                    productInfo?.apply {
                        showProductInfo(this)
                    }

                }

            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // A cancelled media picker puts back the grid limit that suits the items already shown.
            adapter.setSelectMax(if (adapter.data.any { PictureMimeType.isHasVideo(it.mimeType) }) 1 else maxSelectNum)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Takes a View so it can serve as a click handler; the result comes back under
     * REQUEST_ADD_PRODUCT.
     */
    fun addProduct(view: View) {
        startActivityForResult(
            Intent(this@SPublishCircleActivity, SSelectProductActivity::class.java),
            REQUEST_ADD_PRODUCT
        )
    }

    /**
     * After this, publishing sends product id 0 unless another product is picked or fetched.
     */
    fun deleteProductInfo(view: View) {
        findViewById<CardView>(R.id.spc_cv_product_info).visibility = View.GONE
        productInfo = null
    }

    fun publishCircle(view: View) {
        var contentText = findViewById<EditText>(R.id.spc_ed_circle_content).text
        // Rejects only when the text is empty and there is no media. Example: empty text with one
        // image passes, and so does text with no media.
        if (contentText.isEmpty() and (selectPicList.isNullOrEmpty())) {
            ToastUtils.s(this@SPublishCircleActivity, "必须输入文字或者上传图片")
            return
        }
        // 0 stands for no linked product, the same value the edit prefill checks for.
        var product = productInfo?.product_id ?: 0
        if (circleInfo == null) {
            mViewModel.publishCircle(
                findViewById<EditText>(R.id.spc_ed_circle_content).text.toString(),
                selectPicList,
                product
            )
        } else {
            // notice_id identifies the post being edited; the text, media list and product id are
            // sent in the same form as for a new post.
            mViewModel.editCircle(
                circleInfo!!.notice_id,
                findViewById<EditText>(R.id.spc_ed_circle_content).text.toString(),
                selectPicList,product
            )
        }
    }

}
