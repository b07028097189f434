// Stand-in for IIndicator (com.zhpan.indicator), the banner's page indicator, written for this project.
package com.zhpan.indicator.base;

import androidx.viewpager2.widget.ViewPager2;

/** What a banner tells its indicator: the page count and the page shown. */
public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);
}
