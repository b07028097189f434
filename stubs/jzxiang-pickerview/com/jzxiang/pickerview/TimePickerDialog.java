// Stand-in for TimePickerDialog (com.jzxiang.pickerview), written for this project.
package com.jzxiang.pickerview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/** A dialog with a date picker; confirm reports the chosen day (at the current time's clock time). */
public class TimePickerDialog extends DialogFragment {
    private String title;
    private int themeColor = 0xFFE60012;
    private long currentMillis = System.currentTimeMillis();
    private long maxMillis;
    private long minMillis;
    private OnDateSetListener callBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(requireContext());
        Button cancel = new Button(requireContext());
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = new TextView(requireContext());
        titleView.setText(title);
        Button sure = new Button(requireContext());
        sure.setText("确定");
        sure.setTextColor(themeColor);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        DatePicker picker = new DatePicker(requireContext());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentMillis);
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        if (maxMillis > 0) picker.setMaxDate(maxMillis);
        if (minMillis > 0) picker.setMinDate(minMillis);
        sure.setOnClickListener(v -> {
            // Only year, month and day are replaced, so the reported millis keep the clock time of
            // the starting value, e.g. 14:30 stays 14:30 on the new day.
            calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            if (callBack != null) callBack.onDateSet(this, calendar.getTimeInMillis());
            dismiss();
        });
        root.addView(bar);
        root.addView(picker);
        return root;
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setTitleStringId(String title) { dialog.title = title; return this; }

        /**
         * The type is ignored in this stub, which always shows a day picker, whereas in the
         * library the type chooses which wheels appear, from year down to minute.
         */
        public Builder setType(Type type) { return this; }

        public Builder setThemeColor(int color) { dialog.themeColor = color; return this; }

        public Builder setCurrentMillseconds(long millseconds) { dialog.currentMillis = millseconds; return this; }

        public Builder setMaxMillseconds(long millseconds) { dialog.maxMillis = millseconds; return this; }

        public Builder setMinMillseconds(long millseconds) { dialog.minMillis = millseconds; return this; }

        public Builder setCallBack(OnDateSetListener listener) { dialog.callBack = listener; return this; }

        public TimePickerDialog build() { return dialog; }
    }
}
