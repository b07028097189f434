/*
 * Builds a list of live pictures with one shared description and returns it to the calling screen,
 * with maxNum counting the free slots out of 15. initView loads the adapter from the livePicInfo
 * intent extra and sets maxNum. addNewPic opens a multi-select gallery capped at maxNum, and
 * onActivityResult adds the picked images under request code 188. Tapping a picture opens a choice
 * dialog that either deletes it or opens a single-select gallery under CHANGE_LIVE_PIC, and that
 * result overwrites the tapped item's img_url. submitPic puts the description on the first item
 * and returns the whole list under the same extra key.
 */
package com.belromex.slaunchproduct.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.base.activity.BaseActivity
import com.belromex.common.image.GlideEngine
import com.belromex.res.ui.ChoiceDialogFragment
import com.belromex.res.utils.toast
import com.belromex.slaunchproduct.R
import com.belromex.slaunchproduct.adapter.LivePicAdapter
import com.belromex.slaunchproduct.bean.LivePicInfo
import com.belromex.slaunchproduct.databinding.ActivitySGetLivePicBinding
import com.belromex.slaunchproduct.vm.GetLivePicVM

class SGetLivePicActivity : BaseActivity<GetLivePicVM, ActivitySGetLivePicBinding>() {

    override fun layoutId(): Int = R.layout.activity_s_get_live_pic
    lateinit var adapter: LivePicAdapter

    /**
     * Holds the gallery result only from obtainMultipleResult until the append loop ends, then
     * goes back to null, so the next addNewPic passes null as selectionData.
     */
    private var selectPicList: MutableList<LocalMedia>? = null
    /**
     * Request code for replacing one picture, kept apart from 188, which adding uses.
     */
    val CHANGE_LIVE_PIC = 2001
    /**
     * Set when the replace picker opens and read in onActivityResult to find the item to
     * overwrite.
     */
    var changePicPosition = -1
    /**
     * With 4 pictures passed in, initView sets this to 11, which becomes maxSelectNum in
     * addNewPic.
     */
    var maxNum = 15
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {

            onBackPressed()

        }

        adapter = LivePicAdapter(OnItemClickListener { view, position ->


            val fragment = ChoiceDialogFragment.newInstance(arrayListOf("删除图片","替换图片"))
            fragment.setOnItemClickListener(object:OnItemClickListener{
                override fun onItemClick(view: View, i: Int) {
                    // Choice 0 removes the tapped item and gives back a slot, and any other index
                    // opens the single-image picker.
                    if (i == 0){ //删除
                        adapter.delete(position)
                        maxNum++
                    }else{
                        ///替换
                        PictureSelector.create(this@SGetLivePicActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(PictureConfig.SINGLE)
                            .isCompress(true)
                            .minimumCompressSize(102)
                            .cutOutQuality(80)
                            .compressQuality(60)
                            .cropImageWideHigh(450,450)
                            .isCamera(true)
                            .forResult(CHANGE_LIVE_PIC)
                        changePicPosition = position
                    }
                    // Runs for both choices, so the dialog closes either way.
                    fragment.dismiss()
                }

            })


            fragment.show(supportFragmentManager,"dialog")


        })

       val livePicInfo =  intent.getParcelableArrayListExtra<LivePicInfo>("livePicInfo")

        // A missing extra counts as zero items, which leaves all 15 slots free.
        maxNum = 15 - (livePicInfo?.size ?: 0)
        if (livePicInfo != null){
            adapter.data.addAll(livePicInfo)
            if (livePicInfo.isNotEmpty()){
                // The description lives only on the first item, so it is read from index 0, and
                // submitPic writes it back there.
                findViewById<EditText>(R.id.sglp_ed_live_pic_desc).setText(livePicInfo[0].img_desc)
            }
        }



        findViewById<RecyclerView>(R.id.sglp_rv_live_pic).adapter = adapter


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 188 matches the request code given to forResult in addNewPic.
            if (requestCode == 188) {
                selectPicList = PictureSelector.obtainMultipleResult(data)


               selectPicList!!.forEach {
                   // New items get an empty description and -1 as the third argument, and the
                   // compressed path is used when compression ran.
                   adapter.data.add(LivePicInfo("", if (it.isCompressed) it.compressPath else it.path, -1))
                }

                adapter.notifyDataSetChanged()
                selectPicList = null
                // Worked out again from the list size rather than counted down, so 4 existing
                // pictures plus 3 picked leaves 8.
                maxNum = 15-adapter.data.size
            }else if(requestCode == CHANGE_LIVE_PIC){
                // In single-select mode only the first result is used, and only img_url changes,
                // so the item keeps its other fields.
                val localImages = PictureSelector.obtainMultipleResult(data)
                val livePicInfo = adapter.data[changePicPosition] as LivePicInfo
                livePicInfo.img_url = if (localImages[0].isCompressed) localImages[0].compressPath else localImages[0].path
                adapter.notifyDataSetChanged()

            }
        }
    }


    fun addNewPic(view: View) {

        // At zero or fewer free slots the picker does not open.
        if (maxNum <= 0){
            toast("不能添加更多了")
            return
        }
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.MULTIPLE)
            .isCompress(true)
            .maxSelectNum(maxNum)
            .selectionData(selectPicList)
            .minimumCompressSize(102)
            .compressQuality(60)
            .cutOutQuality(60)
            .cropImageWideHigh(450,450)
            .isCamera(true)
            .forResult(188)
    }

    fun submitPic(view: View) {

        val data = adapter.data
        // With an empty list the typed description has nowhere to go and is dropped.
        if (data.size > 0){
            data[0].img_desc = findViewById<EditText>(R.id.sglp_ed_live_pic_desc).text.toString()
        }

        // Uses the livePicInfo key that initView reads, so the same list can be passed back in to
        // reopen this screen.
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("livePicInfo",data))
        finish()

    }


}
