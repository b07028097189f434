/*
 * Collects picker settings into its own PickerOptionsExt through chained setters and turns them
 * into an OptionPickerViewExt with buildExt. Each override writes only to mPickerOptions and
 * returns this class, so a chain keeps access to the four-column setters such as setLabels and
 * setCyclic. The options object passed to buildExt is shared with the view, which reads most
 * fields once in its constructor. Call order therefore matters: configure everything first, then
 * call buildExt, then load data with the view's setNPicker.
 */
package com.belromex.login.widget

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.contrarywind.view.WheelView
import com.belromex.login.widget.listener.OnOptionsSelectChangeListenerExt
import com.belromex.login.widget.listener.OnOptionsSelectListenerExt

class OptionsPickerBuilderExt : OptionsPickerBuilder {

    /**
     * Held apart from whatever options the library builder keeps; only this object reaches
     * buildExt.
     */
    private var mPickerOptions: PickerOptionsExt ? = PickerOptionsExt(1)


    /**
     * The listener is cast to the library's OnOptionsSelectListener for the superclass, so it must
     * implement that interface too or the cast throws. The Ext listener itself is what the view
     * calls on submit.
     */
    constructor(context:Context, onOptionsSelectListenerExt: OnOptionsSelectListenerExt) : super(context, onOptionsSelectListenerExt as OnOptionsSelectListener) {
        mPickerOptions!!.context = context
        mPickerOptions!!.optionsSelectListenerExt = onOptionsSelectListenerExt
    }

    /**
     * A null or empty text leaves the view's default submit label from resources.
     */
    override fun setSubmitText(textContentConfirm:String?):OptionsPickerBuilderExt {
        mPickerOptions!!.textContentConfirm = textContentConfirm
        return this
    }

    override fun setCancelText(textContentCancel:String?):OptionsPickerBuilderExt {
        this.mPickerOptions!!.textContentCancel = textContentCancel
        return this
    }

    /**
     * A null or empty title is shown as blank.
     */
    override  fun setTitleText(textContentTitle:String?):OptionsPickerBuilderExt {
        this.mPickerOptions!!.textContentTitle = textContentTitle
        return this
    }
    override fun isDialog(isDialog:Boolean):OptionsPickerBuilderExt {
        this.mPickerOptions!!.isDialog = isDialog
        return this
    }

    override fun setSubmitColor(textColorConfirm:Int):OptionsPickerBuilderExt {
        this.mPickerOptions!!.textColorConfirm = textColorConfirm
        return this
    }

    override fun setCancelColor(textColorCancel:Int):OptionsPickerBuilderExt {
        this.mPickerOptions!!.textColorCancel = textColorCancel
        return this
    }

    override fun setBackgroundId(backgroundId:Int):OptionsPickerBuilderExt {
        this.mPickerOptions!!.backgroundId = backgroundId
        return this
    }

    override fun setDecorView(decorView:ViewGroup?):OptionsPickerBuilderExt {
        this.mPickerOptions!!.decorView = decorView
        return this
    }

    /**
     * A null listener makes the view wire its own title bar and buttons, while a non-null one
     * receives the inflated layout and must handle clicks itself. Either way the layout needs an
     * optionspicker LinearLayout.
     */
    override fun setLayoutRes(res:Int, listener: CustomListener?):OptionsPickerBuilderExt {
        this.mPickerOptions!!.customListener = listener
        this.mPickerOptions!!.layoutRes = res
        return this
    }

    override fun setBgColor(bgColorWheel:Int):OptionsPickerBuilderExt {
        this.mPickerOptions!!.bgColorWheel = bgColorWheel
        return this
    }

    override fun setTitleBgColor(bgColorTitle:Int):OptionsPickerBuilderExt {
        this.mPickerOptions!!.bgColorTitle = bgColorTitle
        return this
    }

    override fun setTitleColor(textColorTitle:Int):OptionsPickerBuilderExt {
        this.mPickerOptions!!.textColorTitle = textColorTitle
        return this
    }

    /**
     * Sizes are whole numbers here, and the view converts them to float text sizes.
     */
    override fun setSubCalSize(textSizeSubmitCancel:Int):OptionsPickerBuilderExt {
        this.mPickerOptions!!.textSizeSubmitCancel = textSizeSubmitCancel
        return this
    }

    override fun setTitleSize(textSizeTitle:Int):OptionsPickerBuilderExt {
        this.mPickerOptions!!.textSizeTitle = textSizeTitle
        return this
    }

    override fun setContentTextSize(textSizeContent:Int):OptionsPickerBuilderExt {
        this.mPickerOptions!!.textSizeContent = textSizeContent
        return this
    }

    /**
     * The view reads this in its constructor and passes it to the inherited setOutSideCancelable.
     */
    override fun setOutSideCancelable(cancelable:Boolean):OptionsPickerBuilderExt {
        this.mPickerOptions!!.cancelable = cancelable
        return this
    }

    /**
     * Sets one unit label per wheel column, from the first to the fourth.
     */
    fun setLabels(label1:String?, label2:String?, label3:String?, label4:String?):OptionsPickerBuilderExt {
        this.mPickerOptions!!.label1 = label1
        this.mPickerOptions!!.label2 = label2
        this.mPickerOptions!!.label3 = label3
        this.mPickerOptions!!.label4 = label4
        return this
    }

    override fun setLineSpacingMultiplier(lineSpacingMultiplier:Float):OptionsPickerBuilderExt {
        this.mPickerOptions!!.lineSpacingMultiplier = lineSpacingMultiplier
        return this
    }

    override fun setDividerColor(dividerColor:Int):OptionsPickerBuilderExt {
        this.mPickerOptions!!.dividerColor = dividerColor
        return this
    }

    override fun setDividerType(dividerType: WheelView.DividerType?):OptionsPickerBuilderExt {
        this.mPickerOptions!!.dividerType = dividerType
        return this
    }

    override fun setTextColorCenter(textColorCenter:Int):OptionsPickerBuilderExt {
        this.mPickerOptions!!.textColorCenter = textColorCenter
        return this
    }

    override fun setTextColorOut(textColorOut:Int):OptionsPickerBuilderExt {
        this.mPickerOptions!!.textColorOut = textColorOut
        return this
    }

    override fun setTypeface(font:Typeface?):OptionsPickerBuilderExt {
        this.mPickerOptions!!.font = font
        return this
    }

    /**
     * Each flag controls whether its column wraps around when scrolled.
     */
    fun setCyclic(cyclic1:Boolean, cyclic2:Boolean, cyclic3:Boolean, cyclic4:Boolean):OptionsPickerBuilderExt {
        this.mPickerOptions!!.cyclic1 = cyclic1
        this.mPickerOptions!!.cyclic2 = cyclic2
        this.mPickerOptions!!.cyclic3 = cyclic3
        this.mPickerOptions!!.cyclic4 = cyclic4
        return this
    }

    /**
     * 设置选中的item位置
     * 4个选项参数分别对应每栏Wheelview
     * @param option1 第一栏Wheelview的位置
     * @param option2 第二栏Wheelview的位置
     * @param option3 第三栏Wheelview的位置
     * @param option4 第四栏Wheelview的位置
     */
    fun setSelectOptions(option1:Int, option2:Int, option3:Int, option4:Int):OptionsPickerBuilderExt {
        // These positions are only stored. The view applies them when setNPicker or its own
        // setSelectOptions calls reSetCurrentItems, not at construction.
        this.mPickerOptions!!.option1 = option1
        this.mPickerOptions!!.option2 = option2
        this.mPickerOptions!!.option3 = option3
        this.mPickerOptions!!.option4 = option4
        return this
    }

    /**
     * 设置item间距偏移量
     *
     * @param xoffset_one 第一栏Wheelview的X轴偏移量
     * @param xoffset_two 第二栏Wheelview的X轴偏移量
     * @param xoffset_three 第三栏Wheelview的X轴偏移量
     * @param xoffset_four 第四栏Wheelview的X轴偏移量
     */
    fun setTextXOffset(xoffset_one:Int, xoffset_two:Int, xoffset_three:Int,
                             xoffset_four:Int):OptionsPickerBuilderExt {
        // Sets a horizontal text offset for each column, which is handed to the wheels when the
        // view is built.
        mPickerOptions!!.x_offset_one = xoffset_one
        mPickerOptions!!.x_offset_two = xoffset_two
        mPickerOptions!!.x_offset_three = xoffset_three
        mPickerOptions!!.x_offset_four = xoffset_four
        return this
    }

    /**
     * 设置选项滚动监听
     */
    fun setOptionsSelectChangeListenerExt(listener:OnOptionsSelectChangeListenerExt):OptionsPickerBuilderExt {
        // Must be set before buildExt, because the view attaches it only during construction.
        this.mPickerOptions!!.optionsSelectChangeListenerExt = listener
        return this
    }

    /**
     * Every call builds a new view around the same options object, so views built from one builder
     * share the positions set through any of those views' setSelectOptions.
     */
    fun  <T> buildExt():OptionPickerViewExt<T> {
        return OptionPickerViewExt<T>(mPickerOptions!!)
    }


}
