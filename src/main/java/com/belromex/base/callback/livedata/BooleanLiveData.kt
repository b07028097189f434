package com.belromex.base.callback.livedata

import androidx.lifecycle.MutableLiveData

/**
 * 未设置过值时 value 为 false 的 LiveData
 */
class BooleanLiveData : MutableLiveData<Boolean>() {

    override fun getValue(): Boolean = super.getValue() ?: false
}
