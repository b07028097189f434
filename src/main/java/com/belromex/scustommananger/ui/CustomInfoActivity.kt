/*
 * Shows one customer's profile and lets the user edit its remark name and description, preview the
 * avatar and change the customer's grade. initView reads the "userId" extra, asks the view model
 * for the customer and wires the click handlers. createObserver reacts to the load, edit and
 * grade-change results. The loaded customer is kept in customInfo for the handlers to read, and a
 * successful edit is also written to the IM friend remark.
 */
package com.belromex.scustommananger.ui

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.common.bean.CustomInfo
import com.belromex.res.bean.PictureDataInfo
import com.belromex.res.ui.PicturePreviewActivity
import com.belromex.scustommananger.R
import com.belromex.scustommananger.bean.DeleteCustomerInfo
import com.belromex.scustommananger.databinding.ActivityCustomInfoBinding
import com.belromex.scustommananger.vm.CustomInfoVM

import kotlinx.android.synthetic.main.activity_custom_info.*

import timber.log.Timber

class CustomInfoActivity : BaseActivity<CustomInfoVM, ActivityCustomInfoBinding>() {
    /**
     * Null until customInfoLiveData succeeds; the description and avatar handlers expect it to be
     * set by then.
     */
    private var customInfo: CustomInfo? = null
    /**
     * Holds the last dialog submission until editCustomResultLiveData reports success, when it is
     * copied into customInfo.
     */
    private var nickname: String? = null
    private var customDesc: String? = null

    override fun layoutId() = R.layout.activity_custom_info

    override fun initView(savedInstanceState: Bundle?) {
        val bar = ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark)
        bar.statusBarDarkFont(true).fitsSystemWindows(true).init()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        val customId = intent.getStringExtra("userId")
        Timber.e("customId = $customId")
        // The screen must be started with a "userId" extra, or this throws.
        mViewModel.getCustomInfo(customId!!)
        aci_fl_custom_desc_content.setOnClickListener {
            val editCustomLabelDialogFragment = EditCustomLabelDialogFragment.newInstance(customInfo!!.showName, customInfo!!.showDesc)
            editCustomLabelDialogFragment.setOnDataSetListener(object : EditCustomLabelDialogFragment.OnDataSetListener {
                override fun onDataChange(customLabelName: String, customDesc: String) {
                    // The new text shows before the server answers; if the edit fails, the
                    // observer puts back customInfo.showDesc.
                    aci_txt_custom_desc.text = customDesc
                    nickname = customLabelName
                    this@CustomInfoActivity.customDesc = customDesc
                    mViewModel.editCustomDesc(customInfo!!.userId.toString(), customLabelName, customDesc)
                }
            })
            editCustomLabelDialogFragment.show(supportFragmentManager, "dialog")
        }
        aci_iv_avatar.setOnClickListener {
            val pictureDataInfo = PictureDataInfo(mutableListOf(customInfo!!.headImg), "")
            startActivity(Intent(this@CustomInfoActivity, PicturePreviewActivity::class.java).putExtra("picturePreviewData", pictureDataInfo))
        }
        aci_btn_change_vip_state.setOnClickListener {
            // gradeId 1 is shown as "普通客户" (normal customer), so it is upgraded; any other grade
            // is downgraded. If customInfo is null, the downgrade path runs with userId 0.
            if (customInfo != null && customInfo!!.gradeId == 1) {
                mViewModel.setToVip(mutableListOf(DeleteCustomerInfo(customInfo?.userId ?: 0)))
            } else {
                mViewModel.setToNormalCustomer(mutableListOf(DeleteCustomerInfo(customInfo?.userId ?: 0)))
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.editCustomResultLiveData.observe(this, Observer {
            parseState(it, {
                // A null pending value is stored as an empty string.
                customInfo?.showName = nickname ?: ""
                customInfo?.showDesc = customDesc ?: ""
                aci_txt_name.text = nickname
                aci_txt_custom_desc.text = customDesc
                // The IM remark is updated only after the server has accepted the edit.
                modifyRemark()
            }, {
                aci_txt_custom_desc.text = customInfo?.showDesc
                ToastUtils.s(this, it.errorMsg)
            })
        })
        mViewModel.customInfoLiveData.observe(this, Observer {
            parseState(it, {
                customInfo = it
                Glide.with(this).load(it.headImg).circleCrop().into(aci_iv_avatar)
                // If the remark name is empty, the account nickname is shown instead, e.g.
                // showName "" and nickName "Li" shows "Li".
                aci_txt_name.text = if (it.showName.isEmpty()) it.nickName else it.showName
                aci_txt_sub_name.text = it.nickName
                aci_txt_custom_type.text = if (it.gradeId == 1) "普通客户" else "会员客户"
                aci_txt_store_address.text = it.address
                aci_txt_store_name.text = it.companyName
                aci_txt_custom_desc.text = it.showDesc
                aci_btn_change_vip_state.text = if (it.gradeId == 1) "升级" else "降级"
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        })
        mViewModel.changeVipStateLiveData.observe(this, Observer {
            parseState(it, {
                ToastUtils.s(this, "操作成功")
                // The screen closes after a grade change instead of reloading the customer.
                finish()
            }, {
                ToastUtils.s(this, it.errorMsg)
            })
        })
    }

    /**
     * 同步备注到IM
     */
    private fun modifyRemark() {
        // The user ID becomes the IM user ID; a null customInfo gives the string "null".
        val strMid = customInfo?.userId.toString()
        val imInfo = V2TIMFriendInfo()
        imInfo.userID = strMid
        imInfo.friendRemark = nickname
        // Both callbacks are empty, so the IM result never changes the screen or rolls back the
        // edit.
        V2TIMManager.getFriendshipManager().setFriendInfo(imInfo, object : V2TIMCallback {
            override fun onSuccess() {

            }

            override fun onError(code: Int, desc: String) {

            }
        })
    }
}
