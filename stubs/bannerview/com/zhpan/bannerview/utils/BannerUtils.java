// Stand-in for BannerViewPager (com.zhpan.bannerview), written for this project.
package com.zhpan.bannerview.utils;

public final class BannerUtils {
    private BannerUtils() {
    }

    /** The stand-in's pages don't loop, so a page's position is already the item's. */
    public static int getRealPosition(boolean isCanLoop, int position, int pageSize) {
        return pageSize == 0 ? 0 : position % pageSize;
    }
}
