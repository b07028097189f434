// Stand-in for IndicatorView (com.zhpan.indicator), the banner's page indicator, written for this project.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhpan.indicator.base.IIndicator;

/** Keeps the page count and the current page; draws nothing. */
public class IndicatorView extends View implements IIndicator {
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws nothing, so it takes no room (a plain View would fill what wrap_content allows). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
