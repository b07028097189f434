/*
 * Shows a popup filter for purchase searches with a start date, an end date and a keyword. The
 * constructor inflates the layout, fills the three views from its arguments and wires every click.
 * Tapping either date opens a year-month-day picker, hosted by the FragmentActivity found from the
 * context, and the picked date is written into the matching property and view. Search passes the
 * views' current text to the listener and closes the popup, while clear resets the views and
 * notifies the listener.
 */
package com.belromex.res.ui

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.belromex.base.base.appContext
import com.belromex.res.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 搜索求购popWindow
 */
class SearchPurchasePopWidow(var startDate: String, var endDate: String, var keyword: String, var context: Context, h: Int, w: Int = WindowManager.LayoutParams.MATCH_PARENT) : PopupWindow(LayoutInflater.from(context).inflate(R.layout.pop_search_purchase_layout, null), w, h) {
    /**
     * Views are looked up once from the inflated contentView; search reads its values back from
     * these views, not from the properties.
     */
    var tvStartTime: TextView = contentView.findViewById(R.id.tv_start_time)
    var tvEndTime: TextView = contentView.findViewById(R.id.tv_end_time)
    var etPurchaseWord: TextView = contentView.findViewById(R.id.et_purchase_word)

    /**
     * Null until setOnFilterClickListener runs; the safe calls mean taps before then still reset
     * or dismiss but report nothing.
     */
    private var mOnFilterClickListener: OnFilterClickListener? = null

    init {
        // An empty start date becomes today in yyyy-MM-dd, while an empty end date stays blank.
        startDate = if (startDate.isEmpty()) getToday() else startDate
        tvStartTime.text = startDate
        tvEndTime.text = endDate
        etPurchaseWord.text = keyword
        // Focus plus INPUT_METHOD_NEEDED lets the keyword field raise the soft keyboard, and
        // ADJUST_NOTHING keeps the popup from resizing for it.
        isFocusable = true //设置PopupWindow可获得焦点
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

        tvStartTime.setOnClickListener {
            // The picker opens at now and caps selection at now, so only today or earlier days can
            // be chosen.
            val mDialog = TimePickerDialog.Builder()
                    .setTitleStringId("开始时间")
                    .setType(Type.YEAR_MONTH_DAY)
                    .setThemeColor(appContext.resources.getColor(R.color.colorE1BF82))
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setMaxMillseconds(System.currentTimeMillis())
                    .setCallBack(OnDateSetListener { dialogInterface, l ->
                        startDate = SimpleDateFormat("yyyy-MM-dd").format(Date(l))
                        tvStartTime.text = startDate
                    })
                    .build()
            // The picker needs a FragmentManager; a wrapped context is unwrapped by findActivity,
            // and if no activity is found the tap does nothing.
            if (context is FragmentActivity) {
                mDialog.show((context as FragmentActivity).supportFragmentManager, "")
            } else {
                findActivity(context)?.let { mDialog.show(it.supportFragmentManager, "") }
            }
        }

        tvEndTime.setOnClickListener {
            // Same picker as the start date, also capped at now; the end date is not compared with
            // the start date.
            val mDialog = TimePickerDialog.Builder()
                    .setTitleStringId("结束时间")
                    .setType(Type.YEAR_MONTH_DAY)
                    .setThemeColor(appContext.resources.getColor(R.color.colorE1BF82))
                    .setMaxMillseconds(System.currentTimeMillis())
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setCallBack(OnDateSetListener { dialogInterface, l ->
                        endDate = SimpleDateFormat("yyyy-MM-dd").format(Date(l))
                        tvEndTime.text = endDate
                    })
                    .build()
            if (context is FragmentActivity) {
                mDialog.show((context as FragmentActivity).supportFragmentManager, "")
            } else {
                findActivity(context)?.let { mDialog.show(it.supportFragmentManager, "") }
            }
        }
        // Clear resets the start view to today and empties the end date and keyword views; the
        // popup stays open.
        contentView.findViewById<View>(R.id.btn_clear).setOnClickListener {
            tvStartTime.text = getToday()
            tvEndTime.text = ""
            etPurchaseWord.text = ""
            mOnFilterClickListener?.onClearClick()
        }
        contentView.findViewById<View>(R.id.btn_search).setOnClickListener {
            // An end date never picked arrives as an empty string; the popup closes after the
            // listener returns.
            mOnFilterClickListener?.onSearchClick(tvStartTime.text.toString(), tvEndTime.text.toString(), etPurchaseWord.text.toString())
            dismiss()
        }
        contentView.findViewById<View>(R.id.ll_space).setOnClickListener { dismiss() }
    }

    private fun getToday(): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date())
    }

    /**
     * Follows baseContext through wrappers until a FragmentActivity is reached, so a theme wrapper
     * around an activity yields that activity; reaching a non-wrapper first returns null.
     */
    private fun findActivity(ctx: Context): FragmentActivity? {
        var c: Context? = ctx
        while (c is ContextWrapper) {
            if (c is FragmentActivity) return c
            c = c.baseContext
        }
        return null
    }

    fun setOnFilterClickListener(listener: OnFilterClickListener): SearchPurchasePopWidow {
        mOnFilterClickListener = listener
        return this
    }

    interface OnFilterClickListener {
        fun onClearClick()
        fun onSearchClick(startDate: String, endDate: String, keyword: String)
    }
}
