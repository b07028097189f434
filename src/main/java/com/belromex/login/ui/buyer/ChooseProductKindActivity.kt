/*
 * Lets a buyer pick product kinds before verification. It loads the kind list from
 * ChooseProductKindVM into ChooseProductKindAdapter, and submitKind sends the checked ids with the
 * user id from the "verInfo" RegUserInfo extra. When the submission succeeds, the observer opens
 * BAuthActivity with this intent's extras and finishes; a failure shows the error message as a
 * toast. skipChoose opens BAuthActivity with the same extras without submitting.
 */
package com.belromex.login.ui.buyer

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.activity.BaseActivity
import com.belromex.base.ext.parseState
import com.belromex.login.R
import com.belromex.login.adapter.ChooseProductKindAdapter
import com.belromex.login.bean.ProductKindInfo
import com.belromex.login.bean.RegUserInfo
import com.belromex.login.databinding.ActivityChooseProductKindBinding
import com.belromex.login.vm.ChooseProductKindVM
import kotlinx.android.synthetic.main.activity_choose_product_kind.*

//需要采购的产品种类选择Activity
class ChooseProductKindActivity : BaseActivity<ChooseProductKindVM, ActivityChooseProductKindBinding>() {
    override fun layoutId() = R.layout.activity_choose_product_kind

    // Created in initView with an empty list and filled when the kind data arrives; submitKind
    // also reads its check state.
    private lateinit var adapter: ChooseProductKindAdapter

    // Set in initView from verInfo and sent with every submission.
    private lateinit var userId: String

    override fun initView(savedInstanceState: Bundle?) {
        //初始化沉浸式
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.colorPrimary)
            fitsSystemWindows(true)
        }.init()

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // verInfo is expected to hold a RegUserInfo; the extra is also forwarded unchanged to
        // BAuthActivity.
        userId = (intent.getSerializableExtra("verInfo") as RegUserInfo).user_id

        var productKindList:MutableList<ProductKindInfo> = ArrayList()

        adapter = ChooseProductKindAdapter(productKindList)

        cpk_rv_kind_list.adapter = adapter

        mViewModel.getProductKind()
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.productKindInfoLiveData.observe(this, Observer {resultState ->
            parseState(this, resultState,{infoList ->
                adapter.setList(infoList)
            })
        })

        mViewModel.submitKindResultLiveData.observe(this, Observer {resultState ->
            parseState(this, resultState,{
                // Copying all extras passes verInfo on, which BAuthActivity reads when isEditAuth
                // is absent.
                startActivity(Intent(this, BAuthActivity::class.java).putExtras(intent))
                finish()
            },{
                ToastUtils.s(this, it.errorMsg)
            })
        })
    }


    /**
     * 提交产品种类
     */
    fun submitKind(view:View){
        var kinds = StringBuilder()

        // For example, with class_id 3 checked at position 0 and class_id 7 at position 2, the
        // result is "3,7,", each id followed by a comma.
        for((position, productKindInfo) in adapter.data.withIndex()){
            if(adapter.isChecked(position)){
                kinds.append(productKindInfo.class_id)
                kinds.append(",")
            }
        }

        mViewModel.submitKind(kinds.toString(), userId)
    }

    /**
     * 跳过选择
     */
    fun skipChoose(view:View){
        // The copied extras carry verInfo, so BAuthActivity builds its tabs the same way as after
        // a submission.
        startActivity(Intent(this, BAuthActivity::class.java).putExtras(intent))
    }
}
