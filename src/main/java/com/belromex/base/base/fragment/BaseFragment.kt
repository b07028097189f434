/*
 * Fragment base that inflates layoutId through DataBindingUtil instead of plain inflation, keeps
 * the binding in mDatabind and returns its root. Passing false for attachToParent leaves adding
 * the view to the fragment manager.
 */
package com.belromex.base.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belromex.base.base.viewmodel.BaseViewModel

/**
 * 带 DataBinding 的 Fragment 基类
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {

    lateinit var mDatabind: DB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        return mDatabind.root
    }
}
