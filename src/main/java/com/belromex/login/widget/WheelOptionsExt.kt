/*
 * Drives four WheelView columns found inside a given layout as one four-level picker. The init
 * block looks up the wheels by id, and each setter sends either one shared style value or one
 * value per column to all four wheels. setNPicker loads independent lists into the columns, hides
 * any column whose list is null, and attaches selection callbacks. Each callback reports all four
 * current indexes to one listener. That listener must be set before setNPicker runs, because the
 * callbacks are only attached when it is non-null at that moment.
 */
package com.belromex.login.widget

import android.graphics.Typeface
import android.view.View
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.contrarywind.view.WheelView.DividerType
import com.belromex.login.R
import com.belromex.login.widget.listener.OnOptionsSelectChangeListenerExt
import timber.log.Timber

/**
 * T is the element type shared by all four column lists. The passed view must contain WheelViews
 * with ids options1 to options4, or construction fails in init.
 */
class WheelOptionsExt<T>(
    var view: View, private var isRestoreItem: Boolean
) {
    private var wv_option1: WheelView
    private var wv_option2: WheelView
    private var wv_option3: WheelView
    private var wv_option4: WheelView
    /**
     * These are stored copies of the style values. Each public setter writes one of them and then
     * calls the matching private overload, which pushes the stored value onto all four wheels.
     */
    private var lineSpacingMultiplier = 0f
    private var textColorOut = 0
    private var textColorCenter = 0
    private var dividerColor = 0
    private var dividerType: DividerType? = null
    private var linkage = true
    /**
     * setNPicker checks this field only to decide whether to attach callbacks. The attached
     * lambdas read it again each time they fire, so a later non-null replacement receives the
     * events without calling setNPicker again.
     */
    private var optionsSelectChangeListener: OnOptionsSelectChangeListenerExt? =
        null
    private var wheelListener_option1: OnItemSelectedListener? = null

    private var wheelListener_option2: OnItemSelectedListener? = null


    /**
     * 设置选项的单位
     *
     * @param label1
     * @param label2
     * @param label3
     */
    fun setLabels(label1: String?, label2: String?, label3: String?, label4: String?) {
        // A null label leaves that wheel's existing label as it is, so callers can change only
        // some columns.
        if (label1 != null) {
            wv_option1.setLabel(label1)
        }
        if (label2 != null) {
            wv_option2.setLabel(label2)
        }
        if (label3 != null) {
            wv_option3.setLabel(label3)
        }
        if (label4 != null) {
            wv_option4.setLabel(label4)
        }
    }

    /**
     * 设置x轴偏移量
     *
     * @param x_offset_one
     * @param x_offset_two
     * @param x_offset_three
     */
    fun setTextXOffset(
        x_offset_one: Int,
        x_offset_two: Int,
        x_offset_three: Int,
        x_offset_four: Int
    ) {
        // Each offset goes to one column, in order: first to option1, fourth to option4.
        wv_option1.setTextXOffset(x_offset_one)
        wv_option2.setTextXOffset(x_offset_two)
        wv_option3.setTextXOffset(x_offset_three)
        wv_option4.setTextXOffset(x_offset_four)
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    fun setCyclic(cyclic: Boolean) {
        // One flag is applied to every column. The overload below takes a separate flag per
        // column.
        wv_option1.setCyclic(cyclic)
        wv_option2.setCyclic(cyclic)
        wv_option3.setCyclic(cyclic)
        wv_option4.setCyclic(cyclic)
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic1,cyclic2,cyclic3,cyclic4 分别对应四个级别是否循环
     */
    fun setCyclic(cyclic1: Boolean, cyclic2: Boolean, cyclic3: Boolean, cyclic4: Boolean) {
        wv_option1.setCyclic(cyclic1)
        wv_option2.setCyclic(cyclic2)
        wv_option3.setCyclic(cyclic3)
        wv_option4.setCyclic(cyclic4)
    }

    /**
     * 设置字体样式
     *
     * @param font 系统提供了四种样式 DEFAULT MONOSPACE SANS_SERIF SERIF
     */
    fun setTypeface(font: Typeface?) {
        wv_option1.setTypeface(font)
        wv_option2.setTypeface(font)
        wv_option3.setTypeface(font)
        wv_option4.setTypeface(font)
    }

    /**
     * 返回四个级别当前选中的位置数组
     *
     * @return 索引数组
     */
    val currentItems: IntArray
        get() {
            // Builds a fresh snapshot in column order, so callers may keep or modify it. For
            // example, wheels at 2, 0, 5 and 1 give [2, 0, 5, 1]. A hidden column still
            // contributes whatever index its wheel holds.
            val currentItems = IntArray(4)
            currentItems[0] = wv_option1.currentItem
            currentItems[1] = wv_option2.currentItem
            currentItems[2] = wv_option3.currentItem
            currentItems[3] = wv_option4.currentItem
            return currentItems
        }

    /**
     * 设置四级不联动数据
     *
     * @param options1Items 第一级数据
     * @param options2Items 第二级数据
     * @param options3Items 第三级数据
     * @param options4Items 第四级数据
     */

    fun setNPicker(
        options1Items: List<T>?,
        options2Items: List<T>?,
        options3Items: List<T>?,
        options4Items: List<T>?,
    ) {
        Timber.d("设置不联动")
        // Column one always receives a new adapter and is reset to the first item, even when
        // options1Items is null.
        wv_option1.adapter = ArrayWheelAdapter(options1Items)
        wv_option1.currentItem = 0 //初始化时显示的数据
        // When a later column's list is null, that wheel keeps its previous adapter. It is hidden
        // further down instead.
        if (options2Items != null) {
            wv_option2.adapter = ArrayWheelAdapter(options2Items)
        }
        wv_option2.currentItem = wv_option2.currentItem
        if (options3Items != null) {
            wv_option3.adapter = ArrayWheelAdapter(options3Items)
        }
        wv_option3.currentItem = wv_option3.currentItem
        if (options4Items != null) {
            wv_option4.adapter = ArrayWheelAdapter(options4Items)
        }
        wv_option4.currentItem = wv_option4.currentItem
        wv_option1.setIsOptions(true)
        wv_option2.setIsOptions(true)
        wv_option3.setIsOptions(true)
        wv_option4.setIsOptions(true)
        // A callback passes the wheel's own new index plus the other three wheels' current
        // indexes. For example, scrolling column one to 3 while the others sit at 1, 0 and 2
        // reports (3, 1, 0, 2).
        if (optionsSelectChangeListener != null) {
            wv_option1.setOnItemSelectedListener {
                optionsSelectChangeListener!!.onOptionsSelectChanged(
                    it,
                    wv_option2.currentItem,
                    wv_option3.currentItem,
                    wv_option4.currentItem
                )
            }
        }
        // A null list sets the column to GONE, so it takes no layout space and gets no callback. A
        // non-null list makes the column VISIBLE again, which matters when this method is called a
        // second time.
        if (options2Items == null) {
            wv_option2.visibility = View.GONE
        } else {
            wv_option2.visibility = View.VISIBLE
            if (optionsSelectChangeListener != null) {
                wv_option2.setOnItemSelectedListener {
                    optionsSelectChangeListener!!.onOptionsSelectChanged(
                        wv_option1.currentItem,
                        it,
                        wv_option3.currentItem,
                        wv_option4.currentItem
                    )
                }
            }
        }
        // Column three follows the same rule as column two: hidden with no callback when null,
        // shown with a callback otherwise.
        if (options3Items == null) {
            wv_option3.visibility = View.GONE
        } else {
            wv_option3.visibility = View.VISIBLE
            if (optionsSelectChangeListener != null) {
                wv_option3.setOnItemSelectedListener {
                    optionsSelectChangeListener!!.onOptionsSelectChanged(
                        wv_option1.currentItem,
                        wv_option2.currentItem,
                        it,
                        wv_option4.currentItem
                    )
                }
            }
        }
        // Column four follows the same pattern. Its callback puts its own index in the last
        // argument.
        if (options4Items == null) {
            wv_option4.visibility = View.GONE
        } else {
            wv_option4.visibility = View.VISIBLE
            if (optionsSelectChangeListener != null) {
                wv_option4.setOnItemSelectedListener {
                    optionsSelectChangeListener!!.onOptionsSelectChanged(
                        wv_option1.currentItem,
                        wv_option2.currentItem,
                        wv_option3.currentItem,
                        it
                    )
                }
            }
        }
    }

    /**
     * 设置选中的item位置
     *
     * @param option1
     * @param option2
     * @param option3
     */
    fun setCurrentItems(
        option1: Int,
        option2: Int,
        option3: Int,
        option4: Int
    ) {
        // Each index is handed to its wheel in column order. This class checks no ranges, so any
        // limiting is left to WheelView.
        wv_option1.currentItem = option1
        wv_option2.currentItem = option2
        wv_option3.currentItem = option3
        wv_option4.currentItem = option4
    }

    /**
     * 设置每行之间的间距
     */
    fun setLineSpacingMultiplier(lineSpacingMultiplier: Float) {
        // This setter and the four after it share one pattern: store the value, then apply it to
        // all four wheels at once.
        this.lineSpacingMultiplier = lineSpacingMultiplier
        setLineSpacingMultiplier()
    }

    /**
     * 设置分割线的颜色
     */
    fun setDividerColor(dividerColor: Int) {
        this.dividerColor = dividerColor
        setDividerColor()
    }

    /**
     * 设置分割线的类型
     */
    fun setDividerType(dividerType: DividerType?) {
        this.dividerType = dividerType
        setDividerType()
    }

    /**
     * 设置分割线之间的文字的颜色
     */
    fun setTextColorCenter(textColorCenter: Int) {
        this.textColorCenter = textColorCenter
        setTextColorCenter()
    }

    /**
     * 设置分割线以外文字的颜色
     */
    fun setTextColorOut(textColorOut: Int) {
        this.textColorOut = textColorOut
        setTextColorOut()
    }

    /**
     * The same label-centring flag is applied to every column. No copy of it is kept in this
     * class.
     */
    fun isCenterLabel(isCenterLabel: Boolean) {
        wv_option1.isCenterLabel(isCenterLabel)
        wv_option2.isCenterLabel(isCenterLabel)
        wv_option3.isCenterLabel(isCenterLabel)
        wv_option4.isCenterLabel(isCenterLabel)
    }

    /**
     * Reads the stored field rather than taking a parameter, so it always applies the last value
     * given to setTextColorOut.
     */
    private fun setTextColorOut() {
        wv_option1.setTextColorOut(textColorOut)
        wv_option2.setTextColorOut(textColorOut)
        wv_option3.setTextColorOut(textColorOut)
        wv_option4.setTextColorOut(textColorOut)
    }

    private fun setTextColorCenter() {
        wv_option1.setTextColorCenter(textColorCenter)
        wv_option2.setTextColorCenter(textColorCenter)
        wv_option3.setTextColorCenter(textColorCenter)
        wv_option4.setTextColorCenter(textColorCenter)
    }

    private fun setDividerColor() {
        wv_option1.setDividerColor(dividerColor)
        wv_option2.setDividerColor(dividerColor)
        wv_option3.setDividerColor(dividerColor)
        wv_option4.setDividerColor(dividerColor)
    }

    private fun setDividerType() {
        wv_option1.setDividerType(dividerType)
        wv_option2.setDividerType(dividerType)
        wv_option3.setDividerType(dividerType)
        wv_option4.setDividerType(dividerType)
    }

    /**
     * 设置条目间距倍数
     */
    private fun setLineSpacingMultiplier() {
        // Applies the value last stored by the public setLineSpacingMultiplier to all four wheels.
        wv_option1.setLineSpacingMultiplier(lineSpacingMultiplier)
        wv_option2.setLineSpacingMultiplier(lineSpacingMultiplier)
        wv_option3.setLineSpacingMultiplier(lineSpacingMultiplier)
        wv_option4.setLineSpacingMultiplier(lineSpacingMultiplier)
    }

    /**
     * 设置文字大小
     *
     * @param textSize
     */
    fun setTextContentSize(textSize: Int) {
        // The Int size is converted to Float because WheelView.setTextSize takes a Float. The same
        // size is used for every column.
        wv_option1.setTextSize(textSize.toFloat())
        wv_option2.setTextSize(textSize.toFloat())
        wv_option3.setTextSize(textSize.toFloat())
        wv_option4.setTextSize(textSize.toFloat())
    }

    /**
     * 是否联动 默认联动
     *
     * @param linkage
     */
    fun setLinkage(linkage: Boolean) {
        this.linkage = linkage
    }

    fun setOptionsSelectChangeListener(optionsSelectChangeListener: OnOptionsSelectChangeListenerExt?) {
        // Call this before setNPicker. Callbacks are attached only when this field is non-null
        // while setNPicker runs.
        this.optionsSelectChangeListener = optionsSelectChangeListener
    }

    /**
     * Property initializers run before this block, but the four wheel fields get their only values
     * here. A missing id or a view that is not a WheelView makes the cast throw, and the object is
     * never built.
     */
    init {
        Timber.d("初始化")
        wv_option1 = view.findViewById<View>(R.id.options1) as WheelView
        wv_option2 = view.findViewById<View>(R.id.options2) as WheelView
        wv_option3 = view.findViewById<View>(R.id.options3) as WheelView
        wv_option4 = view.findViewById<View>(R.id.options4) as WheelView
    }
}
