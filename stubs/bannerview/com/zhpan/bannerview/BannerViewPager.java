// Stand-in for BannerViewPager (com.zhpan.bannerview), written for this project.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.IIndicator;

import java.util.List;

/**
 * A ViewPager2 (id vp_main) showing the adapter's pages; indicator settings are kept, no indicator is drawn;
 * an indicator view set on it hears the page count and the page shown. No auto-play, so pause and resume do nothing.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout {
    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T, VH> adapter;
    private int indicatorSlideMode, indicatorStyle, indicatorGap, indicatorHeight;
    private int indicatorNormalColor, indicatorCheckedColor, indicatorNormalWidth, indicatorCheckedWidth;
    private int indicatorGravity, indicatorNormalRadius, indicatorCheckedRadius, revealWidth, pageMargin, pageStyle;
    private IIndicator indicator;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.setId(R.id.vp_main);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        return this;
    }

    public BaseBannerAdapter<T, VH> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int mode) {
        indicatorSlideMode = mode;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        indicatorGap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int height) {
        indicatorHeight = height;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorNormalColor = normalColor;
        indicatorCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorNormalWidth = normalWidth;
        indicatorCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderRadius(int normalRadius, int checkedRadius) {
        indicatorNormalRadius = normalRadius;
        indicatorCheckedRadius = checkedRadius;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorView(IIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int width) {
        revealWidth = width;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int margin) {
        pageMargin = margin;
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int style) {
        pageStyle = style;
        return this;
    }

    /**
     * The lifecycle is ignored in this stub, while the library's BannerViewPager observes it so
     * auto-play pauses and resumes with the screen.
     */
    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    public BannerViewPager<T, VH> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public List<T> getData() {
        return adapter == null ? new java.util.ArrayList<>() : adapter.mList;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** The adapter is on the pager from setAdapter on: nothing more to build. */
    public void create() {
        // Only page selection reaches the indicator here, and the page count reaches it only
        // through refreshData; the library also forwards scroll offsets so the indicator slides
        // between pages.
        if (indicator != null) viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }

    public void refreshData(List<T> list) {
        adapter.setData(list);
        if (indicator != null) indicator.setPageSize(adapter.getItemCount());
    }
}
