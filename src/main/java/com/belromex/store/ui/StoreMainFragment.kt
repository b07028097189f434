/*
 * Builds a store home page: a header with avatar, name, address, follow button and description, an
 * optional looping store video with a mute checkbox, and four tabbed product pages. onCreate reads
 * the store id and start page from the arguments. initView wires the listeners and asks the
 * activity-scoped StoreMainVM for store info. createObserver fills the header and starts the video
 * when that info arrives, and toggles the follow label after a follow result. The later lifecycle
 * callbacks pause, resume and release the player, and a listener set on the global GSYVideoManager
 * applies the mute checkbox once a player is initialised.
 */
package com.belromex.store.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.base.util.SpanUtils
import com.belromex.store.R
import com.belromex.store.databinding.FragmentStoreMainBinding
import com.belromex.store.vm.StoreMainVM
import kotlinx.android.synthetic.main.fragment_store_main.*
import timber.log.Timber

/**
 * 店铺首页
 */
class StoreMainFragment : BaseFragment<BaseViewModel, FragmentStoreMainBinding>() {
    /**
     * Scoped to the host activity, so the info and follow LiveData are shared with anything else
     * using the same activity ViewModel.
     */
    private val activityVM: StoreMainVM by activityViewModels()
    /**
     * Read in onCreate and later dereferenced with !!, so the fragment must be built through
     * newInstance with a store id.
     */
    private var storeId: String? = null
    private var showPage: Int = 0
    /**
     * Kept in a field so the same instance can be handed to the global manager and cleared in
     * onDestroyView.
     */
    private var playerInitSuccessListener: IPlayerInitSuccessListener? = null
    private var orientationUtils: OrientationUtils? = null
    companion object {
        @JvmStatic
        fun newInstance(storeId: String, showPage:Int): StoreMainFragment {
            // These keys must match the ones read back in onCreate.
            val args = Bundle()
            args.putString("storeId", storeId)
            args.putInt("showPage",showPage)
            val fragment = StoreMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, storeId stays null and showPage stays 0, so initView then fails on
        // storeId!!.
        arguments?.let { bundle ->
            storeId = bundle.getString("storeId")
            showPage = bundle.getInt("showPage", 0)
        }
    }

    override fun layoutId(): Int = R.layout.fragment_store_main
    override fun initView(savedInstanceState: Bundle?) {
        // The isPressed check means only user taps change the mute state, so the programmatic
        // check in initVideoView does not reach this call.
        fsm_cb_audio.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                GSYVideoManager.instance().setNeedMute(isChecked)
            }
        }
        btn_follow.setOnClickListener {
            // Follow state is taken from the button label set by the observers: the unfollow label
            // sends 0, any other label sends 1.
            if (btn_follow.text == "取消关注") {
                activityVM.followStore(storeId!!, 0)
            } else {
                activityVM.followStore(storeId!!, 1)
            }
        }
        activityVM.getStoreMainInfo(storeId!!, 0, 0, true)
        // Runs when the manager finishes creating a player; the null check covers the case where
        // the view is already gone.
        playerInitSuccessListener = IPlayerInitSuccessListener { player, model ->
            if (fsm_cb_audio != null) {
                GSYVideoManager.instance().setNeedMute(fsm_cb_audio.isChecked)
            }
        }
        initMainModule()
    }

    private fun initMainModule() {
        //数据适配
        fsm_vp_store_product_content.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                // Pager positions are remapped before reaching StoreProductFragment: position 0
                // passes 1, position 1 passes 0, while 2 and 3 pass through unchanged.
                val showPage: Int = when (position) {
                    0 -> {
                        1
                    }
                    1 -> {
                        0
                    }
                    2 -> {
                        2
                    }
                    3 -> {
                        3
                    }
                    else -> {
                        0
                    }
                }
                return StoreProductFragment.newInstance(storeId!!, showPage)
            }

            // Four pages, one per radio button in the tab group.
            override fun getItemCount(): Int = 4
        }
        //四个Fragment都保持加载
        fsm_vp_store_product_content.offscreenPageLimit = 4
        //当页面被滑动的时候 btn标签切换
        fsm_vp_store_product_content.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Child order in the radio group must match page order, and every child must be a
            // RadioButton or the cast throws.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                (fsm_rg_tab_content.getChildAt(position) as RadioButton).isChecked = true
            }
        })
        //当标签切换的时候 Fragment切换
        fsm_rg_tab_content.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Page changes and tab checks drive each other; the loop stops because re-checking
                // an already checked button does not fire this listener again.
                R.id.fsm_rb_product_tab -> fsm_vp_store_product_content.currentItem = 0
                R.id.fsm_rb_new_arrivals_tab -> fsm_vp_store_product_content.currentItem = 1
                R.id.fsm_rb_open_booking_tab -> fsm_vp_store_product_content.currentItem = 2
                R.id.fsm_rb_promotion_tab -> fsm_vp_store_product_content.currentItem = 3
            }
            setCheckedState()
        }
        // showPage is used here directly as a pager position, not through the remapping in
        // createFragment.
        fsm_vp_store_product_content.currentItem = showPage
    }

    /**
     * 动态改变 RB 的状态
     */
    private fun setCheckedState() {
        // Guards against restyling after the view has been destroyed.
        if (view == null) {
            return
        }
        for (i in 0 until fsm_rg_tab_content.childCount) {
            val rb = fsm_rg_tab_content.getChildAt(i) as RadioButton
            if (rb.isChecked) {
                // The checked tab is drawn at 16 bold, the others at 13 normal.
                rb.textSize = 16f
                rb.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                rb.textSize = 13f
                rb.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    /**
     * Called from the info observer with the first video only; touch gestures and auto rotation
     * are disabled, and the clip loops while caching as it plays.
     */
    fun initVideoView(videoUrl: String, videoImg: String) {
        fsm_cv_store_video.titleTextView.visibility = View.GONE
        fsm_cv_store_video.backButton.visibility = View.GONE
        GSYVideoOptionBuilder()
            .setUrl(videoUrl)
            .setCacheWithPlay(true)
            .setIsTouchWigetFull(false)
            .setIsTouchWiget(false)
            .setAutoFullWithSize(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(false)
            .setSeekRatio(1f)
            .setLooping(true)
            .build(fsm_cv_store_video)
        // Created but disabled, so device rotation does not switch the player to fullscreen.
        orientationUtils = OrientationUtils(requireActivity(), fsm_cv_store_video, null)
        orientationUtils?.setEnable(false)
        if (fsm_cv_store_video.fullscreenButton != null) {
            fsm_cv_store_video.fullscreenButton.setOnClickListener {
                fsm_cv_store_video.startWindowFullscreen(requireContext(), false, false)
            }
        }
        // The checkbox starts checked, meaning muted; the mute itself is applied by
        // playerInitSuccessListener once the player is ready.
        fsm_cb_audio.isChecked = true
        GSYVideoManager.instance().setPlayerInitSuccessListener(playerInitSuccessListener)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // The container is only made visible when the store has videos, so this skips resume when
        // no player was set up.
        if (fsm_cv_video_content.visibility == View.VISIBLE) {
            fsm_cv_store_video.onVideoResume()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        activityVM.storeHomeInfoLiveData.observe(viewLifecycleOwner){ resultState ->
            parseState(resultState, { storeHomeInfo ->
                Glide.with(this).load(storeHomeInfo.shopInfo.headImg).placeholder(R.drawable.ic_default_image).circleCrop().into(iv_store_pic)
                val spanUtil = SpanUtils.with(txt_store_name)
                spanUtil.append(storeHomeInfo.shopInfo.shopName)
                // A value of 1 adds a 5dp gap and the free-delivery icon after the name.
                if (storeHomeInfo.shopInfo.isShip == 1) {
                    //为1表示该店铺免配送费
                    spanUtil.appendSpace(requireContext().dp2px(5))
                    spanUtil.appendImage(R.drawable.ic_deliver_free, 2)
                }
                spanUtil.create()
                txt_store_address.text = storeHomeInfo.shopInfo.shopFloor
                //是否收藏了 1代表收藏了
                if (storeHomeInfo.shopInfo.isAttent == 1) {
                    btn_follow.text = "取消关注"
                } else {
                    btn_follow.text = "+ 关注"
                }
                // An empty list leaves the video container at whatever visibility the layout gives
                // it.
                if (storeHomeInfo.shopInfo.videoList.isNotEmpty()) {
                    fsm_cv_video_content.visible()
                    //初始化视频内容
                    initVideoView(storeHomeInfo.shopInfo.videoList[0].videoUrl, storeHomeInfo.shopInfo.videoList[0].videoImg)
                    fsm_cv_store_video.startPlayLogic()
                }

                //门店描述
                if (storeHomeInfo.shopInfo.shopDesc.isNullOrEmpty()) {
                    ll_desc.gone()
                } else {
                    tv_desc.text = storeHomeInfo.shopInfo.shopDesc
                    ll_desc.visible()
                }
            })
        }
        activityVM.followStoreResultLiveData.observe(viewLifecycleOwner){ resultState->
            parseState(resultState, {
                // A successful follow call flips the label locally instead of reloading the store
                // info.
                if (btn_follow.text == "取消关注") {
                    btn_follow.text = "+ 关注"
                } else {
                    btn_follow.text = "取消关注"
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        if (fsm_cv_video_content.visibility == View.VISIBLE) {
            // Pauses whichever player is current, which may be the fullscreen window rather than
            // the inline view.
            fsm_cv_store_video.currentPlayer.onVideoPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView")
        // The manager is a process-wide singleton, so the listener is cleared to stop callbacks
        // into this destroyed view.
        GSYVideoManager.instance().setPlayerInitSuccessListener(null)
        fsm_cv_store_video.currentPlayer.release()
        playerInitSuccessListener = null
    }
}
