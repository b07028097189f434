/*
 * Fragment counterpart of the activity base. The ViewModel comes from the subclass's first type
 * argument, and loadingChange drives one reusable progress dialog, observed through
 * viewLifecycleOwner. Because isFirst is reset in onViewCreated, lazyLoadData runs once per
 * created view. A fragment whose view is rebuilt from the back stack therefore loads again.
 */
package com.belromex.base.base.fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.event.EventViewModel
import com.belromex.base.ext.getVmClazz

/**
 * ViewModel Fragment 基类：onViewCreated 里创建 mViewModel、initView、createObserver，
 * 视图创建后第一次 onResume 时 lazyLoadData
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    /** 由泛型 VM 的类型经 ViewModelProvider 创建 */
    @get:JvmName("mViewModel")
    lateinit var mViewModel: VM

    /** 全 App 共用的事件 ViewModel */
    val eventViewModel: EventViewModel
        get() = EventViewModel.instance

    private var isFirst = true

    private var loadingDialog: ProgressDialog? = null

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /** 创建 LiveData 观察者 */
    open fun createObserver() {}

    /** 懒加载：视图创建后第一次可见时调用 */
    open fun lazyLoadData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        // Scoped to the fragment, not its view, so after the view is rebuilt the same ViewModel
        // instance comes back.
        mViewModel = ViewModelProvider(this).get(getVmClazz(this))
        // Observing with the view's lifecycle drops the old observer along with the view, so a
        // rebuilt view never gets two observers.
        mViewModel.loadingChange.observe(viewLifecycleOwner) { if (it == null) dismissLoading() else showLoading(it) }
        initView(savedInstanceState)
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            lazyLoadData()
        }
    }

    /**
     * The dialog goes with the view; the next showLoading builds a fresh one.
     */
    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    fun getMViewModel(): VM = mViewModel

    /**
     * 显示加载弹窗
     */
    fun showLoading(message: String = "请求网络中...") {
        // requireActivity throws if the fragment is detached, so showLoading only works while the
        // fragment is attached.
        val dialog = loadingDialog ?: ProgressDialog(requireActivity()).also {
            it.setCanceledOnTouchOutside(false)
            loadingDialog = it
        }
        dialog.setMessage(message)
        dialog.show()
    }

    /**
     * 关闭加载弹窗
     */
    fun dismissLoading() {
        loadingDialog?.dismiss()
    }
}
