// Stand-in for CalendarView (com.haibin.calendarview), written for this project: the days of the
// range set by setRange as a grid of tappable cells (a month title row before each month); a tap
// asks the intercept listener first (an intercepted day reports onCalendarInterceptClick), else
// toggles the day in the multi-selection and reports it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {
    private final List<Calendar> selected = new ArrayList<>();
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnMonthChangeListener monthChangeListener;
    private final int maxMultiSelectSize = Integer.MAX_VALUE;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        // Only the current month shows until setRange is called, while the library's default range
        // spans many years.
        setRange(getCurYear(), getCurMonth(), 1, getCurYear(), getCurMonth(), today.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Shows the days from the first date to the second (months 1 to 12; a day past its month's end is its last day). */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        removeAllViews();
        selected.clear();
        java.util.Calendar day = date(minYear, minMonth, minDay);
        java.util.Calendar last = date(maxYear, maxMonth, maxDay);
        GridLayout grid = null;
        int month = -1;
        while (!day.after(last)) {
            if (day.get(java.util.Calendar.MONTH) != month) {
                month = day.get(java.util.Calendar.MONTH);
                TextView title = new TextView(getContext());
                title.setText(day.get(java.util.Calendar.YEAR) + "年" + (month + 1) + "月");
                addView(title);
                grid = new GridLayout(getContext());
                grid.setColumnCount(7);
                addView(grid);
            }
            Calendar c = new Calendar();
            c.setYear(day.get(java.util.Calendar.YEAR));
            c.setMonth(month + 1);
            c.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(c.getDay()));
            cell.setGravity(Gravity.CENTER);
            cell.setMinWidth(96);
            cell.setTag(c);
            cell.setOnClickListener(v -> tap(cell, c));
            grid.addView(cell);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static java.util.Calendar date(int year, int month, int day) {
        if (month < 1 || month > 12) throw new IllegalArgumentException("no month " + month);
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        date.set(java.util.Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
        return date;
    }

    /**
     * Every tap toggles a day in the multi-selection here, while the library single-selects by
     * default and multi-selects only once set to that mode.
     */
    private void tap(TextView cell, Calendar c) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        if (selected.remove(c)) {
            cell.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        if (selected.size() >= maxMultiSelectSize) {
            if (multiSelectListener != null) multiSelectListener.onMultiSelectOutOfSize(c, maxMultiSelectSize);
            return;
        }
        selected.add(c);
        cell.setBackgroundColor(0xFFE1BF82);
        if (multiSelectListener != null) multiSelectListener.onCalendarMultiSelect(c, selected.size(), maxMultiSelectSize);
    }

    public List<Calendar> getMultiSelectCalendars() {
        return new ArrayList<>(selected);
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        multiSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        // The listener is kept but never called because all months are stacked with no paging; the
        // library reports each month paged to.
        monthChangeListener = listener;
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        /**
         * This stub never calls this method because cells exist only inside the range, unlike the
         * library, which reports taps on days outside it.
         */
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
