/*
 * Drives a banner pager whose pages are BannerBean entries, pausing and resuming video players as
 * the selected page changes. onBind records each bound item view in a position map. A page-change
 * callback, registered on the banner's inner ViewPager2 during init, uses that map to find the
 * player tagged "viewPlayer" on the old and new pages. The index of the page whose video was last
 * started is kept between callbacks so that page can be paused on the next selection.
 */
package com.belromex.res.adapter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.belromex.res.R
import com.belromex.res.bean.BannerBean
import com.belromex.res.viewholder.BannerCommonViewHolder
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.utils.BannerUtils

/**
 * 通用 Banner 适配器，切换页面时暂停上一个视频并播放当前视频
 */
class BannerCommonAdapter(
    mViewPager: BannerViewPager<*, *>,
    layoutId: Int = R.layout.item_common_banner
) : BaseBannerAdapter<BannerBean, BannerCommonViewHolder>() {
    var mViewPager: BannerViewPager<*, *>
    var layoutId: Int
    private var isCanLoop: Boolean = true
    /**
     * Index into mList of the page last started as a video; null when the selected page's type_id
     * is not 8.
     */
    private var mCurrentVideoPosition: Int? = null
    /**
     * Maps a bind position to the item view last bound there; a later bind at the same position
     * replaces the entry.
     */
    private val map = mutableMapOf<Int, View>()
    override fun getLayoutId(viewType: Int): Int {
        return layoutId
    }

    override fun createViewHolder(itemView: View, viewType: Int): BannerCommonViewHolder {
        return BannerCommonViewHolder(itemView)
    }

    override fun onBind(
        holder: BannerCommonViewHolder,
        data: BannerBean,
        position: Int,
        pageSize: Int
    ) {
        map[position] = holder.itemView
        holder.bindData(data, position, pageSize)
    }

    init {
        this.layoutId = layoutId
        this.mViewPager = mViewPager
        mViewPager.findViewById<ViewPager2>(com.zhpan.bannerview.R.id.vp_main)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Maps the pager's raw position onto an index into mList, which is then used
                    // both for the type check and for the view lookup.
                    val realPosition = BannerUtils.getRealPosition(isCanLoop, position, mList.size)
                    //手动暂停上一个播放的视频
                    if (mCurrentVideoPosition != null) {
                        val i1 = mCurrentVideoPosition!!.toInt()
                        if (8 == mList[i1].type_id) {
                            var oldVideoView: StandardGSYVideoPlayer? =
                                getItemViewForPosition(i1)?.findViewWithTag<StandardGSYVideoPlayer?>("viewPlayer")
                            oldVideoView?.onVideoPause()
                        }
                    }
                    when (mList[realPosition].type_id) {
                        //主动开始播放视频
                        8 -> {
                            // Stored before the view lookup, so the next selection still tries to
                            // pause this page even when no view is mapped for it yet.
                            mCurrentVideoPosition = realPosition
                            var videoView: StandardGSYVideoPlayer? =
                                getItemViewForPosition(realPosition)?.findViewWithTag("viewPlayer")
                            //播放已结束(状态 6)就重新播放，否则从上一次播放的位置继续
                            if (videoView?.currentState == 6) {
                                videoView.startPlayLogic()
                            } else {
                                videoView?.onVideoResume()
                            }
                        }
                        else -> {
                            mCurrentVideoPosition = null
                        }
                    }

                }
            })
    }

    fun getItemViewForPosition(position: Int): View? {
        return map[position]
    }

}
