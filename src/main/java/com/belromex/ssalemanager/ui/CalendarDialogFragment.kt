/*
 * Shows a bottom-anchored, full-width dialog with a multi-select calendar limited to tomorrow
 * through about one month ahead, where December rolls over into January of the next year. Dates
 * listed in the "days" argument are blocked from selection. Confirming passes the chosen Calendar
 * list to the listener and closes the dialog, but an empty selection keeps it open.
 */
package com.belromex.ssalemanager.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.belromex.res.utils.toast
import com.belromex.ssalemanager.R

class CalendarDialogFragment : DialogFragment(), CalendarView.OnCalendarInterceptListener,
    CalendarView.OnCalendarMultiSelectListener {
    /**
     * Receives the confirmed selection and can be assigned directly or through
     * setOnSelectDaysListener. If it stays null, confirming only dismisses the dialog.
     */
    var mListener: OnSelectDaysListener? = null
    var days = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_advert_calendar, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments
        // If there is no "days" argument, the nullable toString gives the text "null", which has
        // no digits and so blocks no date.
        days = arguments?.getString("days").toString()
        requireView().findViewById<TextView>(R.id.tv_dismiss).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            // The selection is read when the button is clicked, so it includes every day picked so
            // far.
            if (requireView().findViewById<CalendarView>(R.id.calendarView).multiSelectCalendars.size > 0) {
                if (mListener != null) {
                    mListener?.select(requireView().findViewById<CalendarView>(R.id.calendarView).multiSelectCalendars)
                }
                dismiss()
            } else toast("还未选择日期")
        }
        requireView().findViewById<CalendarView>(R.id.calendarView).setOnCalendarInterceptListener(this)
        requireView().findViewById<CalendarView>(R.id.calendarView).setOnCalendarMultiSelectListener(this)
        // Month numbers from the listener are shown unpadded.
        requireView().findViewById<CalendarView>(R.id.calendarView).setOnMonthChangeListener { year, month ->
            requireView().findViewById<TextView>(R.id.tv_month)
                .text = "${year}年$month" + "月"
        }
        requireView().findViewById<TextView>(R.id.tv_month).text =
            requireView().findViewById<CalendarView>(R.id.calendarView).curYear.toString()+"年"+ requireView()
                .findViewById<CalendarView>(R.id.calendarView).curMonth+"月"
        // Selectable range: from the day after today up to the same day next month
        requireView().findViewById<CalendarView>(R.id.calendarView).setRange(
            requireView().findViewById<CalendarView>(R.id.calendarView).curYear,
            requireView().findViewById<CalendarView>(R.id.calendarView).curMonth,
            requireView().findViewById<CalendarView>(R.id.calendarView).curDay + 1,
            requireView().findViewById<CalendarView>(R.id.calendarView).curYear + requireView().findViewById<CalendarView>(R.id.calendarView).curMonth / 12,
            requireView().findViewById<CalendarView>(R.id.calendarView).curMonth % 12 + 1,
            requireView().findViewById<CalendarView>(R.id.calendarView).curDay
        )

        requireView().findViewById<CalendarView>(R.id.calendarView).multiSelectCalendars
    }
    override fun onStart() {
        super.onStart()
        // The edited attributes are assigned back to the window so the new gravity and width take
        // effect.
        val params = dialog!!.window!!.attributes
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = params
    }
    interface OnSelectDaysListener {
        fun select(days: List<com.haibin.calendarview.Calendar>)
    }

    companion object {
        /**
         * The blocked dates travel in the arguments Bundle, so they survive fragment recreation.
         */
        fun newInstance(days: String): CalendarDialogFragment {
            val args = Bundle()
            args.putString("days", days)
            val fragment = CalendarDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean {
        // Builds an unpadded year-month-day pattern and searches for it anywhere in days. The
        // digit lookarounds stop day 1 from matching inside an entry for day 11 or 15 of the same
        // month, because the next digit fails the lookahead.
        return Regex("(?<!\\d)" + calendar.year.toString()+"-"+calendar.month.toString()+"-"+calendar.day + "(?!\\d)").containsMatchIn(days)
    }

    /**
     * Runs when a blocked day is tapped, and the only response is a toast.
     */
    override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        toast("此时间已投放")
    }

    override fun onCalendarMultiSelectOutOfRange(calendar: com.haibin.calendarview.Calendar) {

    }

    /**
     * Runs when a pick would go past the calendar's maximum selection count.
     */
    override fun onMultiSelectOutOfSize(calendar: com.haibin.calendarview.Calendar, maxSize: Int) {
        toast("超过最大选择数量")
    }

    override fun onCalendarMultiSelect(calendar: com.haibin.calendarview.Calendar, curSize: Int, maxSize: Int) {

    }

    /**
     * Has the same effect as assigning mListener. It must be set before confirming for the
     * selection to be delivered.
     */
    fun setOnSelectDaysListener(listener: OnSelectDaysListener) {
        this.mListener = listener
    }
}
