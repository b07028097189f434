/*
 * Shows a store profile read from the StoreInfo object cached under "storeInfo", and lets the user
 * pick and crop a new avatar. initView styles the status bar, wires the toolbar back button and
 * fills the views. changeAvatar opens the picker under request code 188, and onActivityResult
 * passes the cropped path to the view model. When the upload succeeds, createObserver writes the
 * new URL into storeInfo, saves it back to the cache and redraws the views.
 */
package com.belromex.sprofile.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.isMaterialApp
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.StoreInfo
import com.belromex.common.image.GlideEngine
import com.belromex.common.utils.MmkvHelper
import com.belromex.sprofile.R
import com.belromex.sprofile.databinding.ActivitySupplierProfileEditBinding
import com.belromex.sprofile.vm.SupplierProfileSettingVM
import kotlinx.android.synthetic.main.activity_supplier_profile_edit.*

class SupplierProfileEditActivity : BaseActivity<SupplierProfileSettingVM, ActivitySupplierProfileEditBinding>() {
    // Null when nothing is cached; then no views are filled and avatar results are not saved.
    private var storeInfo: StoreInfo? = null

    override fun layoutId(): Int {
        return R.layout.activity_supplier_profile_edit
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).run {
            statusBarColor(R.color.colorPrimaryDark)
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        toolbar.setNavigationOnClickListener {
            // RESULT_OK is set on every toolbar back press, whether or not anything changed.
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
        initProfileData()
    }

    private fun initProfileData() {
        // Reloads from the cache on every call, so a redraw shows only what was saved before it.
        storeInfo = MmkvHelper.getInstance().getObject("storeInfo", StoreInfo::class.java)
        storeInfo?.let {
            Glide.with(this)
                .load(it.head_img)
                .placeholder(R.drawable.ic_default_image)
                .circleCrop()
                .into(aspe_iv_avatar)
            aspe_txt_nike_name.text = it.real_name
            aspe_txt_store_name.text = it.merchant_name
            aspe_txt_store_no.text = it.gate_no
            aspe_txt_role.text = it.role_name
            // Each branch sets the city label text and the gate row visibility itself. The
            // material branch shows place_name and address and hides the gate row. The other
            // branch shows city_name and shop_floor.
            if (isMaterialApp(this)){
                aspe_tv_city_name_hint.text = "经营地区"
                aspe_txt_city.text = it.place_name
                aspe_txt_address.text = it.address
                aspe_gate_container.gone()
            }else{
                aspe_txt_city.text = it.city_name
                aspe_txt_address.text = it.shop_floor
                aspe_tv_city_name_hint.text = "城市"
                aspe_gate_container.visible()
            }
        }
    }

    // Allows one image with a camera option and a circular crop. The picker returns under request
    // code 188, which onActivityResult checks.
    fun changeAvatar(view: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(1)
            .isCamera(true).isPageStrategy(true, 20, true) // 是否开启分页策略 & 每页多少条；默认开启
            .cropImageWideHigh(1200, 1200) // 裁剪宽高比，设置如果大于图片本身宽高则无效
            .cutOutQuality(100)
            .isEnableCrop(true)
            .circleDimmedLayer(true)
            .rotateEnabled(true)
            .scaleEnabled(true)
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Only the first result's cutPath, the cropped file, is used.
            mViewModel.updateUserAvatar(selectList[0].cutPath)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.updateUserAvatarResultLiveData.observe(this, Observer {
            parseState(it, { newAvatarUrl ->
                storeInfo?.head_img = newAvatarUrl
                storeInfo?.let {
                    // Saving must come before initProfileData, because that method reloads
                    // storeInfo from the cache and would otherwise show the old avatar.
                    MmkvHelper.getInstance().putObject("storeInfo", storeInfo)
                    initProfileData()
                }
            })
        })
    }

}
