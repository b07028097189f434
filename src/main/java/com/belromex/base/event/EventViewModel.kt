/*
 * Holds cross-page event channels in one lazily built instance: a page sets a field, and observers
 * of that field elsewhere are notified. LiveData replays its latest value, so an observer added
 * later still gets the last event.
 */
package com.belromex.base.event

import androidx.lifecycle.MutableLiveData
import com.belromex.base.base.viewmodel.BaseViewModel

/**
 * 全 App 共用的事件 ViewModel，整个进程只有一个实例
 */
class EventViewModel : BaseViewModel() {

    /** 选择客户 */
    val chooseCustomerIdLiveData = MutableLiveData<Event.CustomerWrapperBean>()

    /** 列表选择模式切换 */
    val changeListStatusLiveData = MutableLiveData<Event.ChangeListStatusEvent>()

    /** 关闭搜索筛选 */
    val dismissSearchFilterLiveData = MutableLiveData<Event.DismissSearchFilterEvent>()

    /** 收藏状态改变 */
    val collectChangedLiveData = MutableLiveData<Boolean>()

    companion object {
        val instance: EventViewModel by lazy { EventViewModel() }
    }
}
