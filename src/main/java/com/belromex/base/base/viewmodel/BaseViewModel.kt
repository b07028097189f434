package com.belromex.base.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel 基类
 */
open class BaseViewModel : ViewModel() {

    /**
     * 加载弹窗：非 null 时以该文字显示，null 时关闭。由 BaseVmActivity / BaseVmFragment 观察
     */
    val loadingChange = MutableLiveData<String?>()
}
