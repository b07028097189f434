/*
 * Shows a swipeable gallery of image URLs with a page counter, an optional description and a
 * button that saves the current image. initView reads a PictureDataInfo from the intent and feeds
 * its url list to a ViewPager2 adapter that loads each page with Glide. It then registers the
 * counter callback and jumps to the requested start page. The save button hands the URL at the
 * pager's current index to the view model.
 */
package com.belromex.res.ui

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.res.R
import com.belromex.res.bean.PictureDataInfo
import com.belromex.res.vm.PicturePreviewVM

class PicturePreviewActivity : BaseVmActivity<PicturePreviewVM>() {
    private var pictureDataInfo: PictureDataInfo? = null
    override fun layoutId(): Int {
        return R.layout.activity_picture_preview
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).run {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        findViewById<ImageView>(R.id.app_iv_back).setOnClickListener {
            onBackPressed()
        }
        // A missing picturePreviewData extra throws here, so the screen does not open; currentPage
        // defaults to 0.
        pictureDataInfo = intent.getParcelableExtra("picturePreviewData") ?: throw NullPointerException()
        val currentPage = intent.getIntExtra("currentPage", 0)
        // The url list is passed as a mutable copy, and each bound page shows a placeholder until
        // Glide loads its URL.
        findViewById<ViewPager2>(R.id.app_vp_pricture_content).adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_pricture_preview_view, pictureDataInfo?.url?.toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                Glide.with(context).load(item).placeholder(R.drawable.ic_default_image)
                    .into(holder.getView<ImageView>(R.id.preview_image))
            }
        }
        findViewById<ViewPager2>(R.id.app_vp_pricture_content).registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Position is zero-based, so the third of five images shows "3/5".
                    findViewById<TextView>(R.id.app_txt_picture_count).text = "${(position + 1)}/${pictureDataInfo?.url?.size}"
                }
            }
        )
        // Passing false jumps straight to the page without a scroll animation, and registering the
        // callback first lets the counter react to this jump.
        findViewById<ViewPager2>(R.id.app_vp_pricture_content).setCurrentItem(currentPage, false)
        findViewById<Button>(R.id.app_btn_save).setOnClickListener {
            // A null entry at the current index is skipped, and nothing is saved.
            pictureDataInfo?.url?.let { urls ->
                urls[findViewById<ViewPager2>(R.id.app_vp_pricture_content).currentItem]?.let {
                    mViewModel.savePictureToGallery(it)
                }
            }
        }
        // The description is shown only when it is present and non-empty; a null or empty value
        // hides the view.
        pictureDataInfo?.desc?.let {
            if (it.isNotEmpty()){
                findViewById<TextView>(R.id.app_txt_product_name).text = pictureDataInfo?.desc
                findViewById<TextView>(R.id.app_txt_product_name).visible()
            }else{
                findViewById<TextView>(R.id.app_txt_product_name).gone()
            }
        } ?:let{
            findViewById<TextView>(R.id.app_txt_product_name).gone()
        }
    }


    override fun createObserver() {

    }
}
