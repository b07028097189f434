/*
 * Extends the library picker options with fields for a fourth wheel column and the two Ext
 * listeners, and points layoutRes at the extended layout.
 */
package com.belromex.login.widget

import com.bigkoo.pickerview.configure.PickerOptions
import com.belromex.login.R
import com.belromex.login.widget.listener.OnOptionsSelectChangeListenerExt
import com.belromex.login.widget.listener.OnOptionsSelectListenerExt

class PickerOptionsExt(buildType:Int) : PickerOptions(buildType) {
    /**
     * 第四栏显示的单位
     */
    var label4 :String?= null

    /**
     * 第四栏是否循环滚动
     */
    var cyclic4 = false

    /**
     * 第四栏选中的位置
     */
    var option4 = 0

    /**
     * 选项监听
     */
    var optionsSelectChangeListenerExt:OnOptionsSelectChangeListenerExt ?= null

    /**
     * 第四栏的X轴偏移量
     */
    var x_offset_four = 0

    /**
     * 选中回调监听
     */
    var optionsSelectListenerExt:OnOptionsSelectListenerExt ? = null

    /**
     * Runs after the superclass constructor, so this layout replaces any default set there until
     * setLayoutRes changes it.
     */
    init {
        this.layoutRes = R.layout.item_pickview_options_ext_view
    }

}
