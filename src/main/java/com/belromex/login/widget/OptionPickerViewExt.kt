/*
 * Builds a four-column option picker on top of the library's OptionsPickerView and reads every
 * setting from a shared PickerOptionsExt. Construction runs initView once. That step inflates the
 * layout, then either wires the title bar or hands the view to a custom listener, and finally
 * configures a WheelOptionsExt that owns the wheels. Callers then load lists with setNPicker,
 * which reapplies the stored positions. A submit click reads the four current indices, passes them
 * to optionsSelectListenerExt and then dismisses the picker.
 */
package com.belromex.login.widget

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.view.OptionsPickerView
import com.belromex.login.R

/**
 * pickerOptions is the same object the builder filled, so setSelectOptions here also changes the
 * positions the builder holds.
 */
class OptionPickerViewExt<T>(private val pickerOptions: PickerOptionsExt) :
    OptionsPickerView<T>(pickerOptions), View.OnClickListener {

    /**
     * Tags are stored on the two buttons so that the single onClick can tell them apart.
     */
    private val TAG_SUBMIT = "submit"
    private val TAG_CANCEL = "cancel"
    /**
     * Assigned by initView during construction, so every public method can use it.
     */
    private lateinit var wheelOptions: WheelOptionsExt<T>

    init {
        // Throws if the options carry no context; the builder's constructor sets it.
        pickerOptions.context!!.let {
            initView(it)
        }
    }

    private fun initView(context: Context) {
        setDialogOutSideCancelable()
        initViews()
        initAnim()
        initEvents()
        // With no custom listener the default title bar is wired here, so the layout must contain
        // tvTitle, rv_topbar, btnSubmit and btnCancel or the casts fail.
        if (pickerOptions!!.customListener == null) {
            LayoutInflater.from(context).inflate(pickerOptions!!.layoutRes, contentContainer)
            val tvTitle = findViewById(R.id.tvTitle) as TextView
            val rv_top_bar = findViewById(R.id.rv_topbar) as RelativeLayout
            val btnSubmit = findViewById(R.id.btnSubmit) as Button
            val btnCancel = findViewById(R.id.btnCancel) as Button
            btnSubmit.setTag(TAG_SUBMIT)
            btnCancel.setTag(TAG_CANCEL)
            btnSubmit.setOnClickListener(this)
            btnCancel.setOnClickListener(this)
            // A null or empty confirm or cancel text falls back to the library string resources,
            // while an empty title shows as blank.
            btnSubmit.setText(if (TextUtils.isEmpty(pickerOptions!!.textContentConfirm)) context.resources
                .getString(R.string.pickerview_submit) else pickerOptions!!.textContentConfirm)
            btnCancel.setText(if (TextUtils.isEmpty(pickerOptions!!.textContentCancel)) context.resources
                .getString(R.string.pickerview_cancel) else pickerOptions!!.textContentCancel)
            tvTitle.setText(if (TextUtils.isEmpty(pickerOptions!!.textContentTitle)) "" else pickerOptions!!.textContentTitle)
            btnSubmit.setTextColor(pickerOptions!!.textColorConfirm)
            btnCancel.setTextColor(pickerOptions!!.textColorCancel)
            tvTitle.setTextColor(pickerOptions!!.textColorTitle)
            rv_top_bar.setBackgroundColor(pickerOptions!!.bgColorTitle)
            btnSubmit.textSize = pickerOptions!!.textSizeSubmitCancel.toFloat()
            btnCancel.textSize = pickerOptions!!.textSizeSubmitCancel.toFloat()
            tvTitle.textSize = pickerOptions!!.textSizeTitle.toFloat()
        } else {
            // A custom listener gets the inflated root and has to handle its own buttons, because
            // no click handling is attached on this path.
            pickerOptions!!.customListener.customLayout(LayoutInflater.from(context)
                .inflate(pickerOptions!!.layoutRes, contentContainer))
        }
        // 内容
        val optionspicker = findViewById(R.id.optionspicker) as LinearLayout
        // Both paths need an optionspicker LinearLayout in the inflated layout, and the wheels are
        // built inside it.
        optionspicker.setBackgroundColor(pickerOptions!!.bgColorWheel)

        this.wheelOptions = WheelOptionsExt( optionspicker, pickerOptions!!.isRestoreItem)

        // The change listener is attached only if it was set before the view was built.
        if (pickerOptions!!.optionsSelectChangeListenerExt != null) {
            wheelOptions.setOptionsSelectChangeListener(pickerOptions!!.optionsSelectChangeListenerExt)
        }
        // These settings are read once here, so changing the builder after buildExt does not
        // restyle an existing view.
        wheelOptions!!.setTextContentSize(pickerOptions!!.textSizeContent)
        wheelOptions!!.setLabels(pickerOptions!!.label1, pickerOptions!!.label2,
            pickerOptions!!.label3,
            pickerOptions!!.label4)
        wheelOptions!!.setTextXOffset(pickerOptions!!.x_offset_one, pickerOptions!!.x_offset_two,
            pickerOptions!!.x_offset_three,
            pickerOptions!!.x_offset_four)
        wheelOptions!!.setCyclic(pickerOptions!!.cyclic1, pickerOptions!!.cyclic2, pickerOptions!!.cyclic3,
            pickerOptions!!.cyclic4)
        wheelOptions!!.setTypeface(pickerOptions!!.font)
        setOutSideCancelable(pickerOptions!!.cancelable)
        wheelOptions!!.setDividerColor(pickerOptions!!.dividerColor)
        wheelOptions!!.setDividerType(pickerOptions!!.dividerType)
        wheelOptions!!.setLineSpacingMultiplier(pickerOptions!!.lineSpacingMultiplier)
        wheelOptions!!.setTextColorOut(pickerOptions!!.textColorOut)
        wheelOptions!!.setTextColorCenter(pickerOptions!!.textColorCenter)
        wheelOptions!!.isCenterLabel(pickerOptions!!.isCenterLabel)
    }


    /**
     * 设置选中项
     *
     * @param option1  选项一位置
     * @param option2  选项二位置
     * @param option3  选项三位置
     * @param option4  选项四位置
     */
    fun setSelectOptions(option1:Int, option2:Int, option3:Int, option4:Int) {
        // Positions are stored in the shared options first, so later setNPicker calls reapply
        // them.
        pickerOptions!!.option1 = option1
        pickerOptions!!.option2 = option2
        pickerOptions!!.option3 = option3
        pickerOptions!!.option4 = option4
        reSetCurrentItems()
    }
    private fun reSetCurrentItems() {
        wheelOptions.setCurrentItems(pickerOptions!!.option1, pickerOptions!!.option2, pickerOptions!!.option3,
            pickerOptions!!.option4)
    }
    fun setNPicker(options1Items:List<T>?, options2Items:List<T>?,
                   options3Items:List<T>?,options4Items:List<T>?) {
        // Linkage is turned off so the four lists are shown independently, and the stored
        // positions are reapplied after the items load.
        wheelOptions.setLinkage(false)
        wheelOptions.setNPicker(options1Items, options2Items, options3Items,options4Items)
        reSetCurrentItems()
    }
    override fun onClick(v:View) {
        // Only the two tagged buttons use this listener; a view whose tag is not a String would
        // throw here.
        val tag = v.getTag() as String
        if (tag == TAG_SUBMIT) {
            returnDataExt()
        }
        // Both buttons dismiss the picker; only submit reports the selection first.
        dismiss()

    }

    fun returnDataExt() {
        if (pickerOptions!!.optionsSelectListenerExt != null) {
            // currentItems is indexed 0 to 3, so it must hold at least four entries, one per
            // column.
            val currentItems = wheelOptions.currentItems
            pickerOptions!!.optionsSelectListenerExt!!.onOptionsSelect(
                currentItems[0],
                currentItems[1],
                currentItems[2],
                currentItems[3],
                clickView)
        }
    }
}
