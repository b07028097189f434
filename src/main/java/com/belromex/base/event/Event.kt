package com.belromex.base.event

/**
 * 页面间传递的事件
 */
object Event {

    /**
     * 选中的客户：type 1 为店铺客户，2 为用户客户
     */
    data class CustomerWrapperBean(val name: String, val id: String, val type: Int)

    /**
     * 列表选择模式切换：isProductList 为 false 时是店铺列表
     */
    data class ChangeListStatusEvent(val isSelectMode: Boolean, val isProductList: Boolean)

    /**
     * 关闭搜索筛选
     */
    class DismissSearchFilterEvent
}
