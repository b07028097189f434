/*
 * Collects a product listing's fields and hands them to the view model to publish a new product or
 * edit an existing one. The fields are main pictures, an optional video, title, description, item
 * number, price and minimum quantity, plus brand, category, materials, specifications, design
 * features, live photos, size table and label picked on other screens. Each picker screen is
 * started with its own request code, and onActivityResult stores the returned data in a matching
 * nullable field and marks its row. When ARouter injects a productId, initView asks the view model
 * for that product, createObserver receives it, and initProductInfo fills the same fields the
 * pickers fill. releaseToMarket validates the form, packs everything into a ProductInfo with list
 * fields serialized by Gson, and resultLiveData then shows a success dialog or a failure toast.
 */
package com.belromex.slaunchproduct.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.ModuleAuthInfo
import com.belromex.common.bean.ProductKind
import com.belromex.common.image.GlideEngine
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.common.utils.MmkvHelper
import com.belromex.res.adapter.GridImageAdapter
import com.belromex.res.ui.VideoPlayerActivity
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.bean.BrandInfo
import com.belromex.slaunchproduct.bean.DesignFeatureInfo
import com.belromex.slaunchproduct.bean.LivePicInfo
import com.belromex.slaunchproduct.bean.MaterialsInfo
import com.belromex.slaunchproduct.bean.ProductDetailInfo
import com.belromex.slaunchproduct.bean.ProductInfo
import com.belromex.slaunchproduct.bean.ProductSizeInfo
import com.belromex.slaunchproduct.bean.ProductSku
import com.belromex.slaunchproduct.bean.ProductSpecificResultInfo
import com.belromex.slaunchproduct.bean.SelectedLabelInfo
import com.belromex.slaunchproduct.databinding.ActivitySLaunchProductBinding
import com.belromex.slaunchproduct.newui.ProductDetailsShowActivity
import com.belromex.slaunchproduct.vm.SLaunchProductVM
import java.util.Collections
import timber.log.Timber

class SLaunchProductActivity : BaseActivity<SLaunchProductVM, ActivitySLaunchProductBinding>() {
    /**
     * Request codes that onActivityResult uses to tell picker results apart; they must stay
     * distinct from each other, from PictureConfig.CHOOSE_REQUEST and from 166, which the video
     * picker uses.
     */
    private val REQUEST_BRAND = 2000
    private val REQUEST_PRODUCT_KIND = 2001
    private val REQUEST_GET_PRODUCT_SPECIFIC = 2002
    private val REQUEST_MATERIALS = 2003
    private val REQUEST_GET_DESIGN_FEATURE = 2004
    private val REQUEST_GET_LIVE_PIC = 2005
    private val REQUEST_GET_PRODUCT_SIZE = 2006
    private val REQUEST_GET_PRODUCT_LABEL = 2007
    /**
     * Created in initView; the drag callback, the add-picture listener and the long-press rule all
     * read adapter.data, so none of them may run before initView.
     */
    private lateinit var adapter: GridImageAdapter
    /**
     * Main pictures, replaced as a whole by the picker result or by initProductInfo;
     * releaseToMarket refuses to continue while this is null or empty.
     */
    private var selectPicList: MutableList<LocalMedia>? = null
    /**
     * The single chosen or loaded video; null means no video, and it is passed to the view model
     * as is.
     */
    private var selectVideo: LocalMedia? = null
    /**
     * Caps how many images the gallery lets the user pick, and also decides which grid position
     * the long-press handler keeps from dragging.
     */
    private val maxSelectNum = 5
    /**
     * The picker result fields below stay null until something is chosen; several branches of
     * onActivityResult reset them to null on an empty result, so releaseToMarket's null checks
     * mean "nothing chosen".
     */
    private var productKindInfo: ProductKind? = null
    private var brandInfo: BrandInfo? = null
    private var materialsInfo: ArrayList<MaterialsInfo>? = null
    private var productSKU: ArrayList<ProductSku>? = null
    private var productSpecificInfo: ArrayList<ProductSpecificResultInfo>? = null
    private var designFeatureInfo: ArrayList<DesignFeatureInfo>? = null
    private var livePicInfo: ArrayList<LivePicInfo>? = null
    private var productSizeList: ArrayList<ProductSizeInfo>? = null
    private var selectedLabelInfo: SelectedLabelInfo? = null
    /**
     * Set only when a new product is published: 1 for the go-store button, 0 otherwise; it is
     * passed to the success dialog, and when editing it keeps its last value, 0 at first.
     */
    private var showPage = 0

    /**
     * Filled by ARouter.inject in initView only when the route carries a productId; whether it is
     * initialized is how the screen tells editing from creating, and it must parse as an Int for
     * getProductInfo.
     */
    @Autowired(name = "productId")
    lateinit var productId: String
    /**
     * Reorders the picture grid by dragging; swipe flags are 0, so onSwiped is never reached and
     * items cannot be swiped away.
     */
    private val mItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Items not of view type 1 are dimmed to 0.7 alpha while their movement flags are
            // queried at drag start; clearView sets them back to 1.0.
            if (viewHolder.itemViewType != 1) {
                viewHolder.itemView.alpha = 0.7f
            }
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        }

        /**
         * 拖拽时交换图片位置，添加按钮不参与交换
         */
        override fun onMove(
            recyclerView: RecyclerView,
            source: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            try {
                // Adjacent swaps move one item and shift the rest; for example, from 0 to 3 swaps
                // (0,1), (1,2), (2,3), so the dragged item ends at index 3 and items 1 to 3 move
                // up one place, while from 3 to 1 swaps (3,2), then (2,1).
                val fromPosition = source.adapterPosition
                val toPosition = target.adapterPosition
                // When the target is of view type 1 nothing moves, but true is still returned so
                // the drag goes on.
                if (target.itemViewType != 1) {
                    if (fromPosition < toPosition) {
                        for (i in fromPosition until toPosition) {
                            Collections.swap(adapter.data, i, i + 1)
                        }
                    } else {
                        for (i in fromPosition downTo toPosition + 1) {
                            Collections.swap(adapter.data, i, i - 1)
                        }
                    }
                    // Only announces the move for the animation; the full rebind happens once in
                    // clearView when the item is dropped.
                    adapter.notifyItemMoved(fromPosition, toPosition)
                }
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        // Drag starts on long press here, and the adapter's long-click listener in initView also
        // calls startDrag explicitly.
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        // On drop, restores full opacity and rebinds every item so each holder reflects its new
        // index in adapter.data.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            if (viewHolder.itemViewType != 1) {
                viewHolder.itemView.alpha = 1.0f
                super.clearView(recyclerView, viewHolder)
                adapter.notifyDataSetChanged()
            }
        }
    })
    /**
     * Opens the gallery for several images with the current adapter.data as the preselection, so
     * the result in onActivityResult is the full new set and replaces the old list instead of
     * adding to it.
     */
    private val onAddPicClickListener: GridImageAdapter.OnAddPicClickListener = object : GridImageAdapter.OnAddPicClickListener {
        override fun onAddPicClick() {
            PictureSelector.create(this@SLaunchProductActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                // 分页模式
                .apply {
                    // Gallery loads media in pages of 20.
                    isPageStrategy(true, 20, true)
                }
                .maxSelectNum(maxSelectNum)
                // 选中数据
                .selectionData(adapter.data)
                .isCompress(true)
                .minimumCompressSize(102)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }


    override fun layoutId() = R.layout.activity_s_launch_product

    /**
     * inject must run first, because productId is read near the end of this method to choose
     * between edit and new mode.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // The permission info passed in by the caller is kept only to hand to the success dialog
        // in createObserver.
        productRuleInfo = intent.getSerializableExtra("ruleInfo") as ModuleAuthInfo.ProductMag.SubModule

        // Four-column grid for the main pictures, with no extra spacing between cells.
        val manager = FullyGridLayoutManager(this@SLaunchProductActivity, 4, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.slp_rv_product_pic).layoutManager = manager
        findViewById<RecyclerView>(R.id.slp_rv_product_pic).addItemDecoration(
            GridSpacingItemDecoration(
                4,
                0,
                false
            )
        )

        adapter = GridImageAdapter(onAddPicClickListener)
        findViewById<RecyclerView>(R.id.slp_rv_product_pic).adapter = adapter
        // Tapping a picture opens a full-screen preview of the whole list, starting at the tapped
        // position.
        adapter.setOnItemClickListener { v, position ->
            PictureSelector.create(this@SLaunchProductActivity)
                .themeStyle(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .openExternalPreview(position, adapter.data)
        }
        // When the list holds fewer or more than maxSelectNum items, any item can be dragged; when
        // it holds exactly 5, the last position cannot, so long-pressing position 4 starts no
        // drag.
        adapter.setItemLongClickListener { holder, position, v ->
            //如果item不是最后一个，则执行拖拽
            if (adapter.data.size != maxSelectNum) {
                mItemTouchHelper.startDrag(holder)
            } else {
                if (holder.layoutPosition != adapter.data.size - 1) mItemTouchHelper.startDrag(holder)
            }
        }

        mItemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.slp_rv_product_pic))

        findViewById<EditText>(R.id.slp_ed_product_name).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Live length counter against 30, for example "12/30"; a null editable shows 0.
                findViewById<TextView>(R.id.slp_txt_product_name_count).text = "${editable?.length ?: 0}/30"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<EditText>(R.id.slp_ed_product_des).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Same counter for the description, shown against 20.
                findViewById<TextView>(R.id.slp_txt_product_des_count).text = "${editable?.length ?: 0}/20"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Edit mode shows only the save button; new mode shows only the bottom button group, whose
        // buttons releaseToMarket tells apart by the view passed in.
        if (this::productId.isInitialized) {
            // The product arrives asynchronously through productDetailInfoLiveData, which
            // createObserver routes to initProductInfo.
            mViewModel.getProductInfo(productId.toInt())
            findViewById<Button>(R.id.slp_btn_save_product).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.slp_ll_bottom_new_btn_content).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.slp_btn_save_product).visibility = View.GONE
            findViewById<LinearLayout>(R.id.slp_ll_bottom_new_btn_content).visibility = View.VISIBLE
        }
    }

    /**
     * Results are handled only for RESULT_OK, so a cancelled picker leaves the stored field and
     * its label unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picker returns the full selection, so it replaces the adapter's list rather
                // than being appended.
                selectPicList = PictureSelector.obtainMultipleResult(data)
                adapter.setList(selectPicList!!)
                adapter.notifyDataSetChanged()
            } else if (requestCode == 166) {
                // Code 166 matches forResult in onVideoSelected; only the first returned item
                // becomes the video.
                val localMediaList = PictureSelector.obtainMultipleResult(data)
                if (localMediaList.size > 0) {
                    selectVideo = localMediaList[0]
                }
                Glide.with(this@SLaunchProductActivity)
                    .load(selectVideo!!.path)
                    .placeholder(R.drawable.ic_video_empty)
                    .into(findViewById<ImageView>(R.id.slp_iv_video_empty))
                // The path kept in the tag is what playVideo later passes to the player.
                findViewById<ImageView>(R.id.slp_iv_video_empty).tag = selectVideo!!.path
                findViewById<ImageButton>(R.id.slp_iv_video_play).visibility = View.VISIBLE
                findViewById<ImageButton>(R.id.slp_iv_video_delete).visibility = View.VISIBLE
            } else if (requestCode == REQUEST_BRAND) {
                if (data != null) {
                    // Stores the chosen brand and shows its name; releaseToMarket falls back to
                    // brand id "0" when none is chosen.
                    brandInfo = data.getSerializableExtra("brandInfo") as BrandInfo
                    findViewById<TextView>(R.id.slp_txt_brand).text = brandInfo?.brand_name
                }
            } else if (requestCode == REQUEST_PRODUCT_KIND) {
                if (data != null) {
                    productKindInfo = data.getSerializableExtra("productKindInfo") as ProductKind
                    // The category gates the specification and materials pickers and is required
                    // for publishing.
                    findViewById<TextView>(R.id.slp_txt_product_kind).text = productKindInfo?.string
                }
            } else if (requestCode == REQUEST_MATERIALS) {
                if (data != null) {
                    // Materials are shown joined by "/", for example "Cotton/Linen", but sent as
                    // comma-joined ids.
                    materialsInfo = data.getParcelableArrayListExtra("materialsInfo")
                    findViewById<TextView>(R.id.slp_txt_materials).text =
                        materialsInfo?.joinToString("/") { it.material_name }
                }
            } else if (requestCode == REQUEST_GET_PRODUCT_SPECIFIC) {
                if (data != null) {
                    productSKU = data.getParcelableArrayListExtra("productSKU")
                    productSpecificInfo = data.getParcelableArrayListExtra("productSpecificInfo")
                    // A non-empty SKU list keeps both lists and marks the row; an empty or missing
                    // list clears both to null, so publishing stays blocked until specifications
                    // are chosen again.
                    if (productSKU?.isEmpty() == false) {
                        findViewById<TextView>(R.id.slp_txt_specification).text = "已选择"
                    } else {
                        productSKU = null
                        productSpecificInfo = null
                    }
                }
            } else if (requestCode == REQUEST_GET_DESIGN_FEATURE) {
                if (data != null) {
                    designFeatureInfo = data.getParcelableArrayListExtra("designFeatureInfo")
                    // An empty design feature list is stored as null, so Gson sends "null" rather
                    // than an empty array.
                    if (designFeatureInfo?.isEmpty() == false) {
                        findViewById<TextView>(R.id.slp_txt_design).text = "已选择"
                    } else {
                        designFeatureInfo = null
                    }
                }
            } else if (requestCode == REQUEST_GET_LIVE_PIC) {
                if (data != null) {
                    livePicInfo = data.getParcelableArrayListExtra("livePicInfo")
                    // An empty live photo list becomes null, and releaseToMarket then rejects the
                    // form.
                    if (livePicInfo?.isEmpty() == false) {
                        findViewById<TextView>(R.id.slp_txt_live_pic).text = "已选择"
                    } else {
                        livePicInfo = null
                    }
                }
            } else if (requestCode == REQUEST_GET_PRODUCT_SIZE) {
                if (data != null) {
                    // The size table is stored without touching any label, and it may stay null.
                    productSizeList = data.getParcelableArrayListExtra("productSize")
                }
            } else if (requestCode == REQUEST_GET_PRODUCT_LABEL) {
                if (data != null) {
                    // Any returned label marks the row and is later serialized into ProductInfo.
                    selectedLabelInfo = data.getSerializableExtra("productLabel") as SelectedLabelInfo
                    if (selectedLabelInfo != null) {
                        findViewById<TextView>(R.id.slp_txt_product_label).text = "已选择"
                    }
                }
            }
        }
    }

    /**
     * 播放视频
     *
     * @param view
     */
    fun playVideo(view: View) {
        // Plays whatever path the thumbnail tag holds: a local path after picking, or the server
        // URL set by initProductInfo.
        val intent = Intent(this@SLaunchProductActivity, VideoPlayerActivity::class.java)
        intent.putExtra("videoPath", findViewById<ImageView>(R.id.slp_iv_video_empty).tag.toString())
        startActivity(intent)
    }

    /**
     * 删除视频
     *
     * @param view
     */
    fun deleteVideo(view: View) {
        // Resets the thumbnail and hides both buttons; with selectVideo null, no video is sent on
        // publish.
        findViewById<ImageView>(R.id.slp_iv_video_empty).setImageResource(R.drawable.ic_video_empty)
        selectVideo = null
        findViewById<ImageButton>(R.id.slp_iv_video_play).visibility = View.GONE
        findViewById<ImageButton>(R.id.slp_iv_video_delete).visibility = View.GONE
    }

    /**
     * 选择视频
     *
     * @param view
     */
    fun onVideoSelected(view: View) {
        // Single-video gallery with camera; PictureSelector limits recording to 15 seconds and
        // offers gallery videos up to 16 seconds, with the result coming back under code 166.
        PictureSelector.create(this@SLaunchProductActivity)
            .openGallery(PictureMimeType.ofVideo()) //只选择视频
            .theme(R.style.picture_default_style) //主题样式设置
            // 分页模式
            .apply { isPageStrategy(true, 20, true) }
            .imageEngine(GlideEngine.createGlideEngine()) //设置要使用的引擎
            .selectionMode(PictureConfig.SINGLE) //单选
            .isPreviewVideo(false) //是否可预览视频
            .isCamera(true) //是否显示拍照按钮
            .recordVideoSecond(15)
            .videoMaxSecond(16)
            .forResult(166) //结果回调onActivityResult code
    }

    /**
     * 获取品牌
     *
     * @param view
     */
    fun getBrand(view: View) {
        val intent = Intent(this@SLaunchProductActivity, SSearchBrandActivity::class.java)
        // The brand screen returns a BrandInfo under "brandInfo", which onActivityResult reads.
        startActivityForResult(intent, REQUEST_BRAND)
    }

    /**
     * 获取产品类目
     *
     * @param view
     */
    fun getProductKind(view: View) {
        val intent = Intent(this@SLaunchProductActivity, SSearchProductKindActivity::class.java)
        // The category screen returns a ProductKind under "productKindInfo".
        startActivityForResult(intent, REQUEST_PRODUCT_KIND)
    }

    /**
     * 获取商品规格
     *
     * @param view
     */
    fun getProductSpecification(view: View) {
        // Specifications depend on the category, so the category is required; the current SKU and
        // specification lists are sent along so the screen can start from the existing choice.
        if (productKindInfo != null) {
            val intent = Intent(this@SLaunchProductActivity, SGetProductSpecificationActivity::class.java)
            Timber.d("类目: $productKindInfo")
            intent.putExtra("productKindInfo", productKindInfo)
            intent.putParcelableArrayListExtra("productSKU", productSKU)
            intent.putParcelableArrayListExtra("productSpecificInfo", productSpecificInfo)
            startActivityForResult(intent, REQUEST_GET_PRODUCT_SPECIFIC)
        } else {
            ToastUtils.s(this@SLaunchProductActivity, "请先选择类目")
        }
    }

    /**
     * 获取原材料
     *
     * @param view
     */
    fun getMaterials(view: View) {
        // Materials are also filtered by category, and the current selection is passed back in.
        if (productKindInfo != null) {
            Timber.d("类目: $productKindInfo")
            val intent = Intent(this@SLaunchProductActivity, SSearchMaterialsActivity::class.java)
                .putParcelableArrayListExtra("materialsInfo", materialsInfo)
                .putExtra("productKindInfo", productKindInfo)
            startActivityForResult(intent, REQUEST_MATERIALS)

        } else {
            ToastUtils.s(this@SLaunchProductActivity, "请先选择类目")
        }
    }

    /**
     * 获取设计特征
     *
     * @param view
     */
    fun getDesignFeature(view: View) {
        val intent = Intent(this@SLaunchProductActivity, SGetDesignFeatureActivity::class.java)
        // Passes the current features, which may be null, so the screen can show what was chosen
        // before.
        intent.putParcelableArrayListExtra("designFeatureInfo", designFeatureInfo)
        startActivityForResult(intent, REQUEST_GET_DESIGN_FEATURE)
    }

    /**
     * 获取实拍图
     *
     * @param view
     */
    fun getLivePic(view: View) {
        val intent = Intent(this@SLaunchProductActivity, ProductDetailsShowActivity::class.java)
        // The live photo screen gets the current list and returns its edited version under the
        // same key.
        intent.putParcelableArrayListExtra("livePicInfo", livePicInfo)
        startActivityForResult(intent, REQUEST_GET_LIVE_PIC)
    }

    /**
     * 获取尺寸表
     *
     * @param view
     */
    fun getProductSize(view: View) {
        val intent = Intent(this@SLaunchProductActivity, SGetProductSizeTableActivity::class.java)
        // The size table goes out and comes back under the key "productSize".
        intent.putParcelableArrayListExtra("productSize", productSizeList)
        startActivityForResult(intent, REQUEST_GET_PRODUCT_SIZE)
    }

    /**
     * 获取商品标签
     *
     * @param view
     */
    fun getProductLabel(view: View) {
        val intent = Intent(this@SLaunchProductActivity, SGetProductLabelActivity::class.java)
        // Passes the current label object, which may be null when none is set.
        intent.putExtra("productLabel", selectedLabelInfo)
        startActivityForResult(intent, REQUEST_GET_PRODUCT_LABEL)
    }

    /**
     * 发布到市场
     *
     * @param view
     */
    fun releaseToMarket(view: View) {
        //需要判断类目和商品规格是否完善
        if (productKindInfo == null) {
            // Checks run in a fixed order and stop at the first failure: category, specifications,
            // title, then main pictures, and inside that branch item number, title again, live
            // photos, price and minimum quantity.
            ToastUtils.s(this@SLaunchProductActivity, "请选择类目")
            return
        }
        if (productSKU == null) {
            ToastUtils.s(this@SLaunchProductActivity, "请选择商品规格")
            return
        }
        if (findViewById<EditText>(R.id.slp_ed_product_name).text.isEmpty()) {
            ToastUtils.s(this@SLaunchProductActivity, "请选输入商品标题")
            return
        }
        if (selectPicList != null && selectPicList!!.isNotEmpty()) {

            if (findViewById<EditText>(R.id.slp_ed_item_no).text.isEmpty()) {
                ToastUtils.s(this@SLaunchProductActivity, "请输入货号")
                return
            }

            if (findViewById<EditText>(R.id.slp_ed_product_name).text.isEmpty()) {
                ToastUtils.s(this@SLaunchProductActivity, "请输入商品标题")
                return
            }

            if (livePicInfo == null) {
                ToastUtils.s(this@SLaunchProductActivity, "请添加实拍图片")
                return
            }
            if (findViewById<EditText>(R.id.slp_ed_product_price).text.isEmpty()) {
                ToastUtils.s(this@SLaunchProductActivity, "请输入批发价")
                return
            }
            // Non-numeric text becomes 0.0 and fails too: "0" or "abc" are rejected, while "12.5"
            // passes.
            if ((findViewById<EditText>(R.id.slp_ed_product_price).text.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                ToastUtils.s(this@SLaunchProductActivity, "批发价必须大于0")
                return
            }
            if (findViewById<EditText>(R.id.et_minimum).text.isEmpty()) {
                ToastUtils.s(this@SLaunchProductActivity, "请输入起批数量")
                return
            }
            // Minimum quantity must parse as a positive Int; "0", "abc" or a value beyond Int
            // range all become 0 and are rejected, so the toInt below only sees text that already
            // parsed.
            if ((findViewById<EditText>(R.id.et_minimum).text.toString().toIntOrNull() ?: 0) <= 0) {
                ToastUtils.s(this@SLaunchProductActivity, "起批数量必须大于0")
                return
            }
            // Built by position: the user id comes from MMKV, brand defaults to "0", type is the
            // selected tab index plus 1 (so tab 0 becomes 1, the reverse of initProductInfo),
            // materials are ids joined by commas, the go-store button gives 0 and other buttons 1,
            // and the switches map to 1 or 0. Lists are JSON from Gson, so a null list such as an
            // unset size table becomes the text "null".
            val productInfo = ProductInfo(
                MmkvHelper.getInstance().getObject("userId", String::class.java) as String,
                productKindInfo!!.class_id,
                brandInfo?.brand_id ?: "0",
                findViewById<TabLayout>(R.id.slp_tl_product_type).selectedTabPosition + 1,
                materialsInfo?.joinToString(",") { "${it.material_id}" } ?: "",
                if (view == findViewById<Button>(R.id.slp_btn_go_store)) 0 else 1,
                if (findViewById<SwitchCompat>(R.id.slp_sw_vip).isChecked) 1 else 0,
                if (findViewById<SwitchCompat>(R.id.slp_sw_open_price).isChecked) 1 else 0,
                findViewById<EditText>(R.id.slp_ed_item_no).text.toString(),
                findViewById<EditText>(R.id.slp_ed_product_name).text.toString(),
                findViewById<EditText>(R.id.slp_ed_product_des).text.toString(),
                "",
                0,
                Gson().toJson(productSpecificInfo),
                Gson().toJson(productSKU),
                Gson().toJson(designFeatureInfo),
                Gson().toJson(productSizeList),
                "",
                if (selectedLabelInfo == null) "" else Gson().toJson(selectedLabelInfo),
                "",
                findViewById<EditText>(R.id.slp_ed_product_price).text.toString(),
                findViewById<EditText>(R.id.et_minimum).text.toString().toInt()
            )
            // In edit mode the injected id and a state of -1 go into ProductInfo before it is sent
            // to editProductInfo.
            if (this::productId.isInitialized) {
                productInfo.product_id = productId
                productInfo.state_id = -1
                //用于修改
                mViewModel.editProductInfo(productInfo, selectPicList!!, selectVideo, livePicInfo!!)
            } else {
                //用于新增
                showPage = if (view == findViewById<Button>(R.id.slp_btn_go_store)) 1 else 0
                // New products go to publishProduct; both paths report through resultLiveData.
                mViewModel.publishProduct(productInfo, selectPicList!!, selectVideo, livePicInfo!!)
            }
        } else {
            // Shown when there are no main pictures, once the checks before the picture branch
            // have passed.
            ToastUtils.s(this@SLaunchProductActivity, "请选择商品主图")
        }
    }

    /**
     * Set by the product detail observer just before initProductInfo reads it.
     */
    private lateinit var productDetailInfo: ProductDetailInfo
    private lateinit var productRuleInfo: ModuleAuthInfo.ProductMag.SubModule//商品管理权限
    /**
     * resultLiveData true opens the success dialog with showPage and the permission info; false
     * shows an upload failure toast.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.let {
            it.resultLiveData.observe(this, {
                if (it) {
                    SPublishGoodSuccessDialogFragment.newInstance(showPage, productRuleInfo).show(
                        supportFragmentManager,
                        ""
                    )
                } else {
                    ToastUtils.s(this, "上传失败")
                }
            })
            it.productDetailInfoLiveData.observe(this, {
                // parseState calls the lambda only with a successfully loaded detail.
                parseState(it, { productDetailInfo ->
                    this@SLaunchProductActivity.productDetailInfo = productDetailInfo
                    initProductInfo()
                })
            })
        }
    }

    /**
     * Maps a loaded product back onto the same fields and views the pickers fill, so saving
     * without changes sends the loaded values back.
     */
    private fun initProductInfo() {
        // Server images become LocalMedia items whose path is the thumbnail URL, with the image id
        // kept in duration and a JPEG mime type.
        val selectPicList = ArrayList<LocalMedia>()
        for (sourceImg in productDetailInfo.img_list) {
            selectPicList.add(
                LocalMedia().apply {
                    this.path = sourceImg.thumb_img
                    this.duration = sourceImg.img_id.toLong()
                    this.chooseModel = PictureConfig.MULTIPLE
                    this.mimeType = PictureMimeType.ofJPEG()
                }
            )
        }
        this.selectPicList = selectPicList
        adapter.setList(this.selectPicList!!)
        adapter.notifyDataSetChanged()
        // Only the first video is used, and only when its URL is non-empty; the tag gets the URL
        // so playVideo can stream it.
        if (productDetailInfo.video_list.isNotEmpty() && productDetailInfo.video_list[0].video_url.isNotEmpty()) {
            selectVideo = LocalMedia().apply {
                this.path = productDetailInfo.video_list[0].video_url
                this.duration = productDetailInfo.video_list[0].video_id.toLong()
                this.chooseModel = 1
                this.mimeType = PictureMimeType.ofMP4()
            }
            Glide.with(this)
                .load(productDetailInfo.video_list[0].video_img)
                .placeholder(R.drawable.ic_video_empty)
                .into(findViewById<ImageView>(R.id.slp_iv_video_empty))
            findViewById<ImageView>(R.id.slp_iv_video_empty).tag = productDetailInfo.video_list[0].video_url
            findViewById<ImageButton>(R.id.slp_iv_video_play).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.slp_iv_video_delete).visibility = View.VISIBLE
        }
        findViewById<EditText>(R.id.slp_ed_product_name).setText(productDetailInfo.product.product_title)
        findViewById<EditText>(R.id.slp_ed_product_des).setText(productDetailInfo.product.product_detail)
        Timber.d(productDetailInfo.product.type_name)
        // type_id 1 selects tab 0; an id with no matching tab makes getTabAt return null, and the
        // safe call then leaves the selection unchanged.
        findViewById<TabLayout>(R.id.slp_tl_product_type).getTabAt(productDetailInfo.product.type_id - 1)?.select()
        findViewById<EditText>(R.id.slp_ed_item_no).setText(productDetailInfo.product.product_psn)
        findViewById<TextView>(R.id.slp_txt_product_kind).text = productDetailInfo.product.class_name
        // Rebuilds a ProductKind from the class id as text and its name, so the category checks in
        // the pickers and in releaseToMarket pass.
        productKindInfo = ProductKind("${productDetailInfo.product.class_id}", "", productDetailInfo.product.class_name)
        findViewById<TextView>(R.id.slp_txt_brand).text = productDetailInfo.product.brand_name
        brandInfo = BrandInfo(productDetailInfo.product.brand_id, productDetailInfo.product.brand_name, "")
        findViewById<TextView>(R.id.slp_txt_materials).text =
            productDetailInfo.product.material.joinToString("/") { it.material_name }
        materialsInfo = productDetailInfo.product.material
        // Specifications are restored only when model_list has entries; otherwise productSKU stays
        // null and publishing waits for a new choice.
        if (productDetailInfo.model_list.isNotEmpty()) {
            findViewById<TextView>(R.id.slp_txt_specification).text = "已选择"
            productSKU = productDetailInfo.sku_list
            productSpecificInfo = productDetailInfo.model_list
        }
        if (productDetailInfo.property_list.isNotEmpty()) {
            findViewById<TextView>(R.id.slp_txt_design).text = "已选择"
            designFeatureInfo = productDetailInfo.property_list
        }
        // A null label from the server leaves the row unmarked and is sent as an empty string.
        selectedLabelInfo = productDetailInfo.product_label
        if (selectedLabelInfo != null) {
            findViewById<TextView>(R.id.slp_txt_product_label).text = "已选择"
        }
        // Each server real image becomes a LivePicInfo of description, source URL and id, which
        // fills the live photo requirement in releaseToMarket.
        if (productDetailInfo.realimg_list.isNotEmpty()) {
            findViewById<TextView>(R.id.slp_txt_live_pic).text = "已选择"
            livePicInfo = ArrayList<LivePicInfo>().apply {
                for (info in productDetailInfo.realimg_list) {
                    this.add(LivePicInfo(info.img_desc, info.source_img, info.img_id))
                }
            }
            Timber.d("获得的实拍图：$livePicInfo")
        }

        // Server flags equal to 1 switch these on; any other value leaves them off.
        findViewById<SwitchCompat>(R.id.slp_sw_vip).isChecked = productDetailInfo.product.is_vip == 1
        findViewById<SwitchCompat>(R.id.slp_sw_open_price).isChecked = productDetailInfo.product.is_open == 1
        findViewById<EditText>(R.id.et_minimum).setText("${productDetailInfo.product.batch_num}")
        findViewById<EditText>(R.id.slp_ed_product_price).setText(productDetailInfo.product.sell_price)
    }
}
