// Stand-in for the verification-code box view (com.yey.vcodevy), written for this project.
package com.yey.vcodevy;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yey.vcodevy.widget.PwdEditText;

/**
 * A row of boxes (six, or the layout's android:maxLength) over a hidden input (id pet): each typed
 * digit shows in its box; the last box reports the whole code through inputComplete, fewer report
 * inputing.
 */
public class YBoxsVerify extends FrameLayout {
    private final int boxCount;
    private final LinearLayout boxes;
    private IVCodeBack callback;

    public YBoxsVerify(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxCount = attrs == null ? 6 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        boxes = new LinearLayout(context);
        for (int i = 0; i < boxCount; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            boxes.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(boxes);
        PwdEditText input = new PwdEditText(context);
        input.setId(R.id.pet);
        input.setAlpha(0f);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < boxCount; i++) {
                    ((TextView) boxes.getChildAt(i)).setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (callback == null) return;
                if (s.length() == boxCount) callback.inputComplete(s.toString());
                else callback.inputing(s.toString(), s.length());
            }
        });
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setInputCallback(IVCodeBack callback) {
        this.callback = callback;
    }
}
