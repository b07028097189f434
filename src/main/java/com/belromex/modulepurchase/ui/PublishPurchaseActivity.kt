/*
 * Screen for publishing or editing a purchase need: the user picks up to five photos, reorders
 * them by dragging, adds text labels, chooses a unit from a dialog and submits through PurchaseVM.
 * initView sets up the photo grid and label chips first, then, if an int extra "needId" is
 * present, asks the view model to load that need, and createObserver fills the form from the
 * result. The photo list lives in GridImageAdapter's data and is shared by the picker, the
 * preview, the drag helper and the submit call. Labels are held as strings, joined with "|" on
 * submit and split on "|" on load.
 */
package com.belromex.modulepurchase.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.common.image.GlideEngine
import com.belromex.common.listener.FullyGridLayoutManager
import com.belromex.common.listener.OnItemLongClickListener
import com.belromex.common.utils.MmkvHelper
import com.belromex.modulepurchase.R
import com.belromex.modulepurchase.adapter.PurchaseLabelAdapter
import com.belromex.modulepurchase.bean.PublishMaterialBean
import com.belromex.modulepurchase.vm.PurchaseVM
import com.belromex.res.adapter.GridImageAdapter
import com.belromex.res.bean.ProductElement
import com.belromex.res.ui.StringSingleChoseListDialogFragment
import kotlinx.android.synthetic.main.activity_publish_purchase.*
import java.util.Collections

/**
 * PS :发布采购需求
 */
class PublishPurchaseActivity : BaseVmActivity<PurchaseVM>() {

    override fun layoutId(): Int = R.layout.activity_publish_purchase

    /**
     * Last result from the picker; it is only used to refill the photo adapter.
     */
    private var selectPicList: List<LocalMedia>? = null

    /**
     * -1 means a new need; any other value comes from the intent, triggers a load of that need and
     * is sent back as need_id.
     */
    private var needId = -1

    lateinit var adapter: GridImageAdapter

    lateinit var labelAdapter: PurchaseLabelAdapter

    /**
     * Caps the picker selection and is also checked by the long-press handler.
     */
    val maxSelectNum = 5

    override fun initView(savedInstanceState: Bundle?) {
        //设置状态栏
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()

        toolbar.setNavigationOnClickListener() {
            onBackPressed()
        }

        initPhotoRecyclerView()
        initLabelRecyclerView()

        // Read only after both adapters exist, so the loaded data has somewhere to go when the
        // observer fires.
        needId = intent.getIntExtra("needId", -1)
        if (needId != -1) {
            mViewModel.getNeedInfo(needId)
        }
    }

    private fun initLabelRecyclerView() {
        labelAdapter = PurchaseLabelAdapter()
        app_label_recycler_view.adapter = labelAdapter
        app_label_recycler_view.addItemDecoration(
            SpacingItemDecoration(
                dp2px(10),
                dp2px(10)
            )
        )
        // Chips wrap onto new lines and do not scroll on their own.
        app_label_recycler_view.layoutManager = ChipsLayoutManager.newBuilder(this)
            .setScrollingEnabled(false)
            .build()
        labelAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping a label chip deletes it.
                labelAdapter.removeAt(position)
            }
        })
    }

    private fun initPhotoRecyclerView() {
        val manager =
            FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        app_rv_product_pic.layoutManager = manager

        app_rv_product_pic.addItemDecoration(GridSpacingItemDecoration(4, 0, false))

        //添加按钮的适配器
        adapter = GridImageAdapter(object : GridImageAdapter.OnAddPicClickListener {
            override fun onAddPicClick() {
                // Current photos are passed as selectionData, so the picker opens with them ticked
                // and returns the whole new selection, which replaces the list in onResult.
                PictureSelector.create(this@PublishPurchaseActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .isPageStrategy(true, 20, true)
                    .maxSelectNum(maxSelectNum)
                    .selectionData(adapter.data)
                    .cropImageWideHigh(1200, 1200)
                    .cutOutQuality(100)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>) {
                            selectPicList = result
                            adapter.setList(selectPicList?:ArrayList<LocalMedia>())
                            adapter.notifyDataSetChanged()
                        }

                        override fun onCancel() {}
                    })
            }
        })

        app_rv_product_pic.adapter = adapter
        adapter.setOnItemClickListener(object : com.luck.picture.lib.listener.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                PictureSelector.create(this@PublishPurchaseActivity)
                    .themeStyle(R.style.picture_default_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .openExternalPreview(position, adapter.data)
            }
        })
        //开启拖拽
        adapter.setItemLongClickListener(object : OnItemLongClickListener {
            // When fewer than five photos are shown, any long-pressed holder starts a drag; with
            // exactly five, the holder at the last index (4) does not.
            override fun onItemLongClick(holder: RecyclerView.ViewHolder, position: Int, v: View) {
                val size = adapter.data.size
                if (size != maxSelectNum) {
                    mItemTouchHelper.startDrag(holder)
                } else {
                    if (holder.layoutPosition != size - 1) {
                        mItemTouchHelper.startDrag(holder)
                    }
                }
            }
        })
        mItemTouchHelper.attachToRecyclerView(app_rv_product_pic)
    }

    /**
     * Built when the activity is constructed but only attached in initPhotoRecyclerView; its
     * callbacks read adapter lazily, at drag time.
     */
    private val mItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Items of view type 1 are not dimmed, are never moved in onMove and are not reset in
            // clearView.
            if (viewHolder.itemViewType != 1) {
                viewHolder.itemView.alpha = 0.7f //拖动时整个item的透明度
            }
            // Drag works in all four directions; swipe flags are 0, so onSwiped never fires.
            return makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            try {
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                // Moving an item takes a chain of neighbour swaps: dragging from 1 to 3 swaps
                // (1,2) then (2,3), so the item lands at 3 and the items in between shift down by
                // one. Dragging from 3 to 1 swaps (3,2) then (2,1). The second branch is simply
                // from > to, and equal positions only trigger the notify.
                if (target.itemViewType != 1) {
                    if (fromPosition < toPosition)
                        for (i in fromPosition until toPosition)
                            Collections.swap(adapter.data, i, i + 1)
                    else if (fromPosition >= toPosition + 1)
                        for (i in fromPosition downTo toPosition + 1)
                            Collections.swap(adapter.data, i, i - 1)
                    adapter.notifyItemMoved(fromPosition, toPosition)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reports the move as handled even when the target was of type 1 and nothing changed.
            return true
        }

        // Long press also starts a drag through the helper itself, alongside the explicit
        // startDrag calls in the long-click listener.
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            if (viewHolder.itemViewType != 1) {
                viewHolder.itemView.alpha = 1f
                super.clearView(recyclerView, viewHolder)
                // Full rebind after the drop, so every holder matches the reordered data.
                adapter.notifyDataSetChanged()
            }
        }
    })

    override fun createObserver() {
        mViewModel.getNeedInfoLiveData.observe(this, Observer {
            parseState(it, {
                // Server images become LocalMedia with the thumbnail URL as path, image type and
                // img_id as id, so preview and picker treat them like local pictures.
                val imgs = it.img_list.map {
                    LocalMedia().apply {
                        path = it.thumb_img
                        duration = 0
                        chooseModel = PictureConfig.TYPE_IMAGE
                        mimeType = "image/jpeg"
                        id = it.img_id.toLong()
                    }
                }.toMutableList()
                adapter.setList(imgs)
                adapter.notifyDataSetChanged()
                app_et_purchase_num.setText(it.need_num.toString())
                app_et_purchase_content.setText(it.need_content)
                // type_id is 1-based and tab indexes are 0-based, the reverse of the +1 on submit;
                // if no tab has that index, nothing is selected.
                app_tab.getTabAt(it.type_id - 1)?.select()
                // An empty string would split into one blank label, so it is skipped.
                if (it.need_labels.isNotEmpty()) {
                    labelAdapter.setNewInstance(it.need_labels.split("|").toMutableList())
                }
            })
        })
        // Any emission on this live data closes the screen; the value is not inspected.
        mViewModel.publishMaterLiveData.observe(this, Observer {
            finish()
        })
        mViewModel.getMatUnitLiveData.observe(this, Observer {
            parseState(it, {
                val unitList = ArrayList<ProductElement>()
                unitList.addAll(it.map {
                    ProductElement(it.id, it.name)
                })
                // unitList is built from the result in the same order, so the clicked position
                // indexes the original list `it` for both name and id.
                StringSingleChoseListDialogFragment.newInstance(
                    "",
                    unitList
                ).setOnItemClickListener(object : com.luck.picture.lib.listener.OnItemClickListener {
                    override fun onItemClick(v: View?, position: Int) {
                        app_tv_unit.text = it[position].name
                        unitId = it[position].id
                    }
                }).show(supportFragmentManager, "")
            })
        })
    }

    /**
     * Takes a View so it can serve as a click handler.
     */
    fun toAddLabel(view: View) {
        InputLabelDialogFragment.newInstance()
            .setOnDataSetListener(object : InputLabelDialogFragment.OnDataSetListener {
                override fun onSubmit(sku: String) {
                    // Empty input is dropped and duplicate labels are not filtered.
                    if (sku.isNotEmpty()) {
                        labelAdapter.addData(sku)
                    }
                }
            })
            .show(supportFragmentManager, "")
    }

    fun publishMaterial(view: View) {
        // Quantity and content must be non-empty, or a toast is shown and nothing is sent.
        if(app_et_purchase_num.text.isNullOrEmpty()){
            ToastUtils.s(appContext,"请输入采购数量")
            return
        }
        if(app_et_purchase_content.text.isNullOrEmpty()){
            ToastUtils.s(appContext,"请输入采购需求")
            return
        }
        // Tab position becomes type_id through +1, and labels are joined with "|" (["a","b"] gives
        // "a|b").
        val param = PublishMaterialBean(
            need_id = needId,
            user_id = MmkvHelper.getInstance().getObject("userId", String::class.java) as String,
            type_id = app_tab.selectedTabPosition + 1,
            unit_id = unitId,
            need_num = app_et_purchase_num.text.toString(),
            need_content = app_et_purchase_content.text.toString(),
            need_labels = labelAdapter.data.joinToString("|")
        )
        // The adapter's current order, after any dragging, is the order in which the images are
        // sent.
        mViewModel.publishMaterial(param, adapter.data)
    }

    /**
     * Starts at 1 and changes only when a unit is picked in the dialog.
     */
    var unitId = 1

    /**
     * The unit list arrives through getMatUnitLiveData, whose observer opens the choice dialog.
     */
    fun getMatUnit(view: View) {
        mViewModel.getMatUnit()
    }
}
