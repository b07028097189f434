// Stand-in for IndicatorView (com.zhpan.indicator), the banner's page indicator, written for this project: an empty view, it draws nothing.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
