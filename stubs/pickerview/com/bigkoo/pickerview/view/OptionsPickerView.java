// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written for this project.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/** Up to three wheels of options under a bar with cancel, title and confirm. */
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        Context context = pickerOptions.context;
        initViews();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(pickerOptions.bgColorTitle);
        bar.addView(button(context, TAG_CANCEL, pickerOptions.textContentCancel, "取消",
                pickerOptions.textColorCancel), barParams(RelativeLayout.ALIGN_PARENT_LEFT));
        bar.addView(button(context, TAG_SUBMIT, pickerOptions.textContentConfirm, "确定",
                pickerOptions.textColorConfirm), barParams(RelativeLayout.ALIGN_PARENT_RIGHT));
        TextView title = new TextView(context);
        title.setText(TextUtils.isEmpty(pickerOptions.textContentTitle) ? "" : pickerOptions.textContentTitle);
        title.setTextColor(pickerOptions.textColorTitle);
        title.setTextSize(pickerOptions.textSizeTitle);
        bar.addView(title, barParams(RelativeLayout.CENTER_IN_PARENT));
        panel.addView(bar);
        LinearLayout picker = new LinearLayout(context);
        picker.setBackgroundColor(pickerOptions.bgColorWheel);
        String[] labels = {pickerOptions.label1, pickerOptions.label2, pickerOptions.label3};
        // Each wheel gets only text size, font, colours and label; the cyclic flags, x offsets,
        // divider settings, line spacing and centre-label flag in the options are not applied
        // here, though the library's wheels use them.
        for (int i = 0; i < 3; i++) {
            wheels[i] = new WheelView(context, null);
            wheels[i].setTextSize(pickerOptions.textSizeContent);
            wheels[i].setTypeface(pickerOptions.font);
            wheels[i].setTextColorCenter(pickerOptions.textColorCenter);
            wheels[i].setTextColorOut(pickerOptions.textColorOut);
            if (labels[i] != null) wheels[i].setLabel(labels[i]);
            picker.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        panel.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
                        context.getResources().getDisplayMetrics())));
        contentContainer.addView(panel);
        setOutSideCancelable(pickerOptions.cancelable);
    }

    private Button button(Context context, String tag, String text, String fallback, int color) {
        Button button = new Button(context);
        button.setTag(tag);
        button.setText(TextUtils.isEmpty(text) ? fallback : text);
        button.setTextColor(color);
        button.setTextSize(mPickerOptions.textSizeSubmitCancel);
        button.setOnClickListener(this);
        return button;
    }

    private static RelativeLayout.LayoutParams barParams(int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        return params;
    }

    public void setPicker(List<? extends T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    /** Each list fills its own wheel; a null list hides its wheel. */
    public void setNPicker(List<? extends T> options1Items, List<? extends T> options2Items, List<? extends T> options3Items) {
        List<?>[] items = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            wheels[i].setVisibility(items[i] == null ? View.GONE : View.VISIBLE);
            if (items[i] != null) wheels[i].setAdapter(new ArrayWheelAdapter<>(items[i]));
            final int wheel = i;
            wheels[i].setOnItemSelectedListener(mPickerOptions.optionsSelectChangeListener == null ? null : index -> {
                int[] current = currentItems();
                current[wheel] = index;
                mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(current[0], current[1], current[2]);
            });
        }
        reSetCurrentItems();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        reSetCurrentItems();
    }

    private void reSetCurrentItems() {
        wheels[0].setCurrentItem(mPickerOptions.option1);
        wheels[1].setCurrentItem(mPickerOptions.option2);
        wheels[2].setCurrentItem(mPickerOptions.option3);
    }

    private int[] currentItems() {
        return new int[]{wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem()};
    }

    /** Reports the wheels' positions to the select listener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] current = currentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(current[0], current[1], current[2], clickView);
        }
    }

    @Override
    public void onClick(View v) {
        clickView = v;
        if (TAG_SUBMIT.equals(v.getTag())) returnData();
        dismiss();
    }
}
