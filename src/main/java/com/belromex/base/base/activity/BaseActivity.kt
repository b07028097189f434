/*
 * Activity base whose content view comes from DataBindingUtil.setContentView. As a result,
 * initDataBind leaves the binding for layoutId in mDatabind, ready for subclasses from initView
 * on.
 */
package com.belromex.base.base.activity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belromex.base.base.viewmodel.BaseViewModel

/**
 * 带 DataBinding 的 Activity 基类
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    override fun initDataBind() {
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
    }
}
