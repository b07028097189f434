/*
 * Activity base that creates the ViewModel named by the subclass's first type argument and ties
 * that ViewModel's loadingChange to one reusable progress dialog. A text value shows the dialog
 * with that message; null hides it. The JvmName renames let the explicit Java-style accessors sit
 * beside the properties without JVM signature clashes.
 */
package com.belromex.base.base.activity

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.event.EventViewModel
import com.belromex.base.ext.getVmClazz
import com.kingja.loadsir.core.LoadService

/**
 * ViewModel Activity 基类：onCreate 里依次 设置布局、创建 mViewModel、initView、createObserver
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    /** 由泛型 VM 的类型经 ViewModelProvider 创建 */
    @get:JvmName("mViewModel")
    lateinit var mViewModel: VM

    /** 页面状态（LoadSir），由子类注册 */
    lateinit var loadSir: LoadService<Any>
        /**
         * Renamed because the default setter would clash with the explicit setLoadSir below.
         */
        @JvmName("assignLoadSir") set

    /** 全 App 共用的事件 ViewModel */
    val eventViewModel: EventViewModel
        @JvmName("eventViewModel") get() = EventViewModel.instance

    private var loadingDialog: ProgressDialog? = null

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /** 创建 LiveData 观察者 */
    open fun createObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView, so the views or the binding already exist when subclasses set them
        // up.
        initDataBind()
        // getVmClazz reads the direct superclass's first type argument, so a page must extend this
        // class or BaseActivity directly with a concrete ViewModel type.
        mViewModel = ViewModelProvider(this).get(getVmClazz(this))
        mViewModel.loadingChange.observe(this) { if (it == null) dismissLoading() else showLoading(it) }
        initView(savedInstanceState)
        createObserver()
    }

    /** 设置布局，BaseActivity 改为 DataBinding */
    protected open fun initDataBind() {
        setContentView(layoutId())
    }

    fun getMViewModel(): VM = mViewModel

    fun getEventViewModel(): EventViewModel = eventViewModel

    fun setLoadSir(loadSir: LoadService<Any>) {
        this.loadSir = loadSir
    }

    /**
     * 显示加载弹窗
     */
    fun showLoading(message: String = "请求网络中...") {
        val dialog = loadingDialog ?: ProgressDialog(this).also {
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

    /**
     * The dialog is closed and its reference dropped before the activity is destroyed, so it does
     * not keep hold of this activity.
     */
    override fun onDestroy() {
        dismissLoading()
        loadingDialog = null
        super.onDestroy()
    }
}
