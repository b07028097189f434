/*
 * A popup filter panel for order searches that collects a start date, an end date and a chosen
 * shop or customer id, then hands them to a listener. Both dates are picked through
 * TimePickerDialog instances shown on the host's fragment manager. The shop or customer is picked
 * on a separate screen opened through ARouter, and the result comes back through LiveData on the
 * activity's event view model. Construction needs a context that is a BaseVmActivity and a
 * LifecycleOwner, and type 0 to 3 selects the label and chooser route.
 */
package com.belromex.res.ui

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.belromex.base.base.activity.BaseVmActivity
import com.belromex.base.base.appContext
import com.belromex.base.event.Event
import com.belromex.res.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * h and w go straight to PopupWindow; the default w of -1 equals MATCH_PARENT.
 */
class SearchOrderPopWidow(var context: Context, var type: Int, rootView: View, h: Int, w: Int = -1) :
    PopupWindow(rootView, w, h) {
    private var mOnFilterClickListener: OnFilterClickListener? = null
    lateinit var tvStartTime: TextView
    lateinit var tvEndTime: TextView
    lateinit var tvCustomerName: TextView
    lateinit var tvCustomerDesc: TextView
    private lateinit var baseVmActivity: BaseVmActivity<*>
    private var endDate: String? = null
    private var shopId: String? = null
    private var chooseId: String? = null
    private var startDate: String? = null
    /**
     * Resets only local state and views; the clear button notifies the listener afterwards.
     * chooseId becomes an empty string, the same value search sends when nothing was chosen.
     */
    fun clear() {
        startDate = getToday()
        tvStartTime.text = startDate
        endDate = null
        tvEndTime.text = ""
        tvCustomerName.text = "请选择"
        chooseId = ""
    }

    fun setOnFilterClickListener(listener: OnFilterClickListener): SearchOrderPopWidow {
        mOnFilterClickListener = listener
        return this
    }

    interface OnFilterClickListener {
        /**
         * Unset values arrive as empty strings, never null.
         */
        fun onSearchClick(startDate: String, endDate: String, userId: String)
        fun onClearClick()
    }

    init {
        tvStartTime = contentView.findViewById(R.id.tv_start_time)
        tvEndTime = contentView.findViewById(R.id.tv_end_time)
        tvCustomerName = contentView.findViewById(R.id.tv_customer_name)
        tvCustomerDesc = contentView.findViewById(R.id.tv_customer_desc)
        // The cast throws if the host is not a BaseVmActivity; its event view model supplies the
        // chooser result below.
        baseVmActivity = context as BaseVmActivity<*>
        // Start defaults to today, so a search with nothing touched sends (today, "", "").
        startDate = getToday()
        tvStartTime.text = getToday()
        // Types 0 and 2 show the shop label, 1 and 3 the customer label; any other value keeps the
        // layout's text.
        when (type) {
            0 -> {
                tvCustomerDesc.text = "商家"
            }
            1 -> {
                tvCustomerDesc.text = "客户"
            }
            2 -> {
                tvCustomerDesc.text = "商家"
            }
            3 -> {
                tvCustomerDesc.text = "客户"
            }
        }

        tvStartTime.setOnClickListener {
            // Both pickers cap the date at the current time, so future days cannot be chosen; the
            // callback formats the picked millis as yyyy-MM-dd.
            val mDialogDate = TimePickerDialog.Builder()
                .setTitleStringId("开始时间")
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(appContext.resources.getColor(R.color.colorE1BF82))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis())
                .setCallBack { _, millSeconds ->
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val date = format.format(Date(millSeconds))
                    startDate = date
                    tvStartTime.text = startDate
                }.build()
            // A FragmentActivity host shows the picker on its own manager; otherwise the context
            // is cast to Fragment and its child manager is used.
            val manager = if (context is FragmentActivity) {
                (context as FragmentActivity).supportFragmentManager
            } else {
                (context as Fragment).childFragmentManager
            }
            mDialogDate.show(manager, "")
        }

        tvEndTime.setOnClickListener {
            val mDialogDate = TimePickerDialog.Builder()
                .setTitleStringId("结束时间")
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(appContext.resources.getColor(R.color.colorE1BF82))
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setCallBack { _, millSeconds ->
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    endDate = format.format(Date(millSeconds))
                    tvEndTime.text = endDate
                }.build()
            val manager = if (context is FragmentActivity) {
                (context as FragmentActivity).supportFragmentManager
            } else {
                (context as Fragment).childFragmentManager
            }
            mDialogDate.show(manager, "")
        }

        contentView.findViewById<View>(R.id.ll_choose_customer_or_shop_container)
            .setOnClickListener {
                // Types 0 and 2 open the shop chooser, with type 2 adding ismaterial = true; types
                // 1 and 3 open the user chooser. The chosen value returns through the observer at
                // the end of init.
                when (type) {
                    0 -> {
                        ARouter.getInstance()
                            .build("/orderModule/chooseShopCustomer")
                            .navigation()
                    }
                    1 -> {
                        ARouter.getInstance().build("/orderModule/chooseUserCustomer").navigation()
                    }
                    2 -> {
                        ARouter.getInstance()
                            .build("/orderModule/chooseShopCustomer")
                            .withBoolean("ismaterial", true).navigation()
                    }
                    3 -> {
                        ARouter.getInstance().build("/orderModule/chooseUserCustomer").navigation()
                    }
                }
            }

        contentView.findViewById<View>(R.id.btn_clear)
            .setOnClickListener {
                clear()
                mOnFilterClickListener?.onClearClick()
            }

        contentView.findViewById<View>(R.id.btn_search)
            .setOnClickListener {
                // Null fields become "", e.g. an end date never picked is sent as "".
                mOnFilterClickListener?.onSearchClick(startDate ?: "", endDate ?: "", chooseId ?: "")
                dismiss()
            }

        // The spacer area acts as a tap-outside that closes the panel.
        contentView.findViewById<View>(R.id.ll_space).setOnClickListener {
            dismiss()
        }

        // Bound to the context's lifecycle, so updates stop when the host is destroyed.
        val get = baseVmActivity.getEventViewModel().chooseCustomerIdLiveData
        get.observe((context as LifecycleOwner), Observer<Event.CustomerWrapperBean> {
            // LiveData delivers its latest value on subscribe while the host is active; since the
            // popup is not yet showing then, that old value and any value sent while hidden are
            // ignored.
            if (isShowing) {
                tvCustomerName.text = it.name
                chooseId = it.id
            }
        })
    }

    /**
     * 获得当天日期
     */
    private fun getToday(): String {
        // Uses the default locale and time zone, matching the formatting used in the picker
        // callbacks.
        val df = SimpleDateFormat("yyyy-MM-dd") // 设置日期格式
        return df.format(Date())
    }
}
