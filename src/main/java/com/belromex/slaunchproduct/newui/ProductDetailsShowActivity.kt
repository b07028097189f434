/*
 * Screen for editing a list of detail-show images (LivePicInfo) for a product, capped at 15
 * entries. The initial list arrives in the "livePicInfo" intent extra and is loaded into
 * LivePicAdapter, with maxNum tracking how many more can be added. Tapping an item offers delete
 * or replace. Replace and add both go through PictureSelector, and their results return in
 * onActivityResult under different request codes. submitPic hands the list to
 * NewProPublishVM.saveDetailShow, and the livePicListLiveData observer returns the saved list to
 * the caller as the result and closes.
 */
package com.belromex.slaunchproduct.newui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.apkfuns.logutils.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.common.image.GlideEngine
import com.belromex.res.ui.ChoiceDialogFragment
import com.belromex.res.utils.toast
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.adapter.LivePicAdapter
import com.belromex.slaunchproduct.bean.LivePicInfo
import com.belromex.slaunchproduct.vm.NewProPublishVM

class ProductDetailsShowActivity : BaseVmActivity<NewProPublishVM>() {
    lateinit var adapter: LivePicAdapter
    private var selectPicList: List<LocalMedia>? = null
    /**
     * Request code for the single-image replace picker, kept apart from
     * PictureConfig.CHOOSE_REQUEST so onActivityResult can tell replacement from addition.
     */
    val CHANGE_LIVE_PIC = 2001
    /**
     * Adapter index of the item being replaced. It stays -1 until a replace is chosen and is read
     * back when the CHANGE_LIVE_PIC result arrives.
     */
    var changePicPosition = -1
    /**
     * Remaining free slots out of 15; for example, an incoming list of 4 leaves 11.
     */
    var maxNum = 15

    override fun layoutId(): Int = R.layout.activity_s_get_live_pic

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).run {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        // Each tap opens a two-option dialog: option 0 deletes item i, and any other option starts
        // a single-image replacement for it.
        adapter = LivePicAdapter(OnItemClickListener { view, i ->
            val create = ChoiceDialogFragment.newInstance(
                arrayListOf("删除图片", "替换图片")
            )
            create.setOnItemClickListener(OnItemClickListener { _, position ->
                if (position == 0) {
                    adapter.delete(i)
                    // A deletion frees one slot, so the add limit grows by one.
                    maxNum++
                } else {
                    PictureSelector.create(this@ProductDetailsShowActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE) // 单选模式
                        .isCompress(true) // 是否压缩
                        .minimumCompressSize(102)// 图片压缩后大小
                        .cutOutQuality(80)// 裁剪输出质量
                        .compressQuality(60)// 压缩后图片质量
                        .cropImageWideHigh(450, 450)
                        .isCamera(true) // 是否照相 true
                        .forResult(CHANGE_LIVE_PIC)
                    // The picker result only comes back later through onActivityResult, so the
                    // position is in place before it is read.
                    changePicPosition = i
                }
                create.dismiss()
            })
            create.show(supportFragmentManager, "dialog")
        })

       val data = intent.getParcelableArrayListExtra<LivePicInfo>("livePicInfo")
        // A missing extra counts as zero, giving 15 free slots.
        maxNum = 15 - (data?.size ?: 0)
        data?.run {
            val data = adapter.data
            data.addAll(this)
            if (this.isNotEmpty()) {
                // The description lives only on the first item, so its text fills the edit box;
                // submitPic writes it back to index 0.
                findViewById<EditText>(R.id.sglp_ed_live_pic_desc).setText(this[0].img_desc)
            }
        }
        findViewById<RecyclerView>(R.id.sglp_rv_live_pic).adapter = adapter
    }

    override fun createObserver() {
        // Fires after saveDetailShow publishes. The list is returned under the same "livePicInfo"
        // key that initView reads, then the screen closes.
        mViewModel.livePicListLiveData.observe(this, Observer {
            LogUtils.i(it)
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("livePicInfo", it))
            finish()
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val list = PictureSelector.obtainMultipleResult(data)
                selectPicList = list
                // Each picked image is appended with an empty description, the compressed path
                // when compression happened or else the original path, and -1 as the third value.
                list!!.forEach {
                    adapter.data.add(
                        LivePicInfo(
                            "",
                            if (it.isCompressed) it.compressPath else it.path,
                            -1
                        )
                    )
                }
                adapter.notifyDataSetChanged()
                // Cleared so the next multi-select opens with no preselected images.
                selectPicList = null
                // The limit is recomputed from the adapter size rather than decremented; for
                // example, 6 items leave 9.
                maxNum = 15 - adapter.data.size//剩余可添加数量
            } else if (requestCode == CHANGE_LIVE_PIC) {
                val list = PictureSelector.obtainMultipleResult(data)
                // Only img_url of the remembered item is changed, so its description and other
                // fields stay as they were.
                val data = adapter.data[changePicPosition]
                data.img_url = if (list[0].isCompressed) list[0].compressPath else list[0].path
                adapter.notifyDataSetChanged()
            }
        }
    }


    fun addNewPic(view: View) {
        // 进入相册
        if (maxNum <= 0) {
            toast("不能添加更多了")
            return
        }
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.MULTIPLE) // 多选模式
            .isCompress(true) // 是否压缩
            .maxSelectNum(maxNum)
            .selectionData(selectPicList) // 是否传入已选图片
            .minimumCompressSize(102)// 图片压缩后大小
            .compressQuality(60)// 压缩后图片质量
            .cutOutQuality(60)// 裁剪输出质量
            .cropImageWideHigh(450, 450)
            .isCamera(true) // 是否照相 true
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    fun submitPic(view:View){
        val mData = adapter.data
        // An empty list shows a toast asking for images instead of saving.
        if (mData.isNullOrEmpty().not()) {
            // The edit-box text is copied into the first item only, just before the whole list
            // goes to the ViewModel.
            mData[0].img_desc = findViewById<EditText>(R.id.sglp_ed_live_pic_desc).text.toString()
            mViewModel.saveDetailShow(mData)
        } else {
            toast("请上传细节展示图片")
        }
    }
}
