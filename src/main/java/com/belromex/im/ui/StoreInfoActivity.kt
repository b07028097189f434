/*
 * Shows a store's profile screen. The store id comes from the launching intent and is passed to
 * StoreInfoVM, and the views are filled when the observed LiveData reports success through
 * parseState. The loaded StoreHomeInfo is kept in storeInfo. followStore flips its follow flag,
 * sends the new value to the view model and redraws the follow button. toStore opens a routed
 * store screen with the same id.
 */
package com.belromex.im.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.im.R
import com.belromex.im.bean.StoreHomeInfo
import com.belromex.im.databinding.ActivityStoreInfoBinding
import com.belromex.im.vm.StoreInfoVM

class StoreInfoActivity: BaseActivity<StoreInfoVM, ActivityStoreInfoBinding>() {
    private var storeId : String? = null
    /**
     * Set only when a load succeeds; followStore does nothing before then.
     */
    lateinit var storeInfo : StoreHomeInfo

    override fun layoutId(): Int = R.layout.activity_store_info

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        // The launching intent must carry a "shopId" string extra; without it, storeId!! on the
        // next line throws a NullPointerException before any request starts.
        storeId = intent.getStringExtra("shopId")
        mViewModel.getStoreInfo(storeId!!)
    }

    override fun createObserver() {
        super.createObserver()
        // The observer is bound to this activity's lifecycle, so updates arrive only while the
        // screen is started. Only the success callback is supplied to parseState here.
        mViewModel.storeHomeInfoLiveData.observe(this){
            parseState(it,{ shopInfo->
                storeInfo = shopInfo
                // The placeholder shows while the header image loads, and circleCrop trims it to a
                // circle.
                Glide.with(this)
                    .load(shopInfo.shopInfo.headImg)
                    .placeholder(R.drawable.ic_default_image)
                    .circleCrop()
                    .into(findViewById<ImageView>(R.id.asi_iv_store_pic))

                findViewById<TextView>(R.id.asi_txt_store_name).text = shopInfo.shopInfo.shopName
                // The address view and the area view further down both show shopFloor.
                findViewById<TextView>(R.id.asi_txt_store_address).text = shopInfo.shopInfo.shopFloor

                // An isAttent of exactly 1 selects the first label. Any other value selects the
                // second. Both branches set the same background drawable.
                if(shopInfo.shopInfo.isAttent == 1){
                    findViewById<Button>(R.id.asi_btn_follow).background =
                        ContextCompat.getDrawable(this, R.drawable.gold_corners_border_50_bg)
                    findViewById<Button>(R.id.asi_btn_follow).text = "取消关注"
                }else{
                    findViewById<Button>(R.id.asi_btn_follow).background =
                        ContextCompat.getDrawable(this, R.drawable.gold_corners_border_50_bg)
                    findViewById<Button>(R.id.asi_btn_follow).text = "关注"
                }

                findViewById<TextView>(R.id.asi_txt_store_summary).text = shopInfo.shopInfo.shopDesc
                findViewById<TextView>(R.id.asi_txt_store_open_date).text = shopInfo.shopInfo.openDate
                findViewById<TextView>(R.id.asi_txt_store_area).text = shopInfo.shopInfo.shopFloor
                // The license image address is kept on the view for later display
                findViewById<TextView>(R.id.asi_txt_store_b_license).tag = shopInfo.shopInfo.businessImg
            })
        }
    }

    /**
     * The id read in initView is forwarded under the same "shopId" key.
     */
    fun toStore(view:View){
        ARouter.getInstance().build("/storeModule/storeMain").withString("shopId", storeId).navigation()
    }

    fun showBusinessLicense(view:View){

    }

    fun followStore(view:View){
        if (!::storeInfo.isInitialized) return
        // The flag is toggled as 1 to 0 and anything else to 1, so an unexpected 2 becomes 1.
        storeInfo.shopInfo.isAttent = if(storeInfo.shopInfo.isAttent == 1){
            0
        }else{
            1
        }
        // The new flag is sent first, and the button below is redrawn at once without waiting for
        // any result of that request.
        mViewModel.followStore(storeId!!, storeInfo.shopInfo.isAttent)
        if(storeInfo.shopInfo.isAttent == 1){
            findViewById<Button>(R.id.asi_btn_follow).background =
                ContextCompat.getDrawable(this, R.drawable.gold_corners_border_50_bg)
            findViewById<Button>(R.id.asi_btn_follow).text = "取消关注"
        }else{
            findViewById<Button>(R.id.asi_btn_follow).background =
                ContextCompat.getDrawable(this, R.drawable.gold_corners_border_50_bg)
            findViewById<Button>(R.id.asi_btn_follow).text = "关注"
        }
    }
}
