/*
 * Builds the grid of extra chat actions (product, photo album, camera, audio and video call, and
 * in some cases VIP setting and transfer) for a chat input panel, and passes each tap to a host
 * listener. newInstance stores a flag in the arguments. onViewCreated reads that flag together
 * with a "userType" value from MmkvHelper and uses both to choose which entries appear. The
 * entries go into a paged 2×4 grid. A tap is routed by the entry's type code to one method of
 * OnMoreFunctionClickListener, which the host sets through setOnMoreFunctionClickListener.
 */
package com.belromex.im.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment
import com.belromex.base.ext.util.isSupplierApp
import com.belromex.common.utils.MmkvHelper
import com.belromex.im.R
import com.belromex.im.adapter.IMFunctionAdapter
import com.belromex.im.bean.IMFunctionInfo
import com.belromex.res.layoutmanager.pagerGrid.PagerGridLayoutManager
import com.belromex.res.layoutmanager.pagerGrid.PagerGridSnapHelper
import kotlinx.android.synthetic.main.fragment_custom_more_layout.*

/**
 * description: 自定义"更多"布局
 */
class CustomMoreLayoutFragment : BaseInputFragment() {

    // The type codes are stored in each IMFunctionInfo and compared in the click handler, so each
    // action needs its own distinct value.
    val TYPE_TAKE_PHOTO = 1

    val TYPE_AUDIO_CALL = 2

    val TYPE_VIDEO_CALL = 3

    val TYPE_GET_PRODUCT = 4

    // Readable from outside but settable only inside this class; the code here never reassigns it,
    // so it stays 0.
    var TYPE_GET_PICTURE = 0
        private set

    val TYPE_NEW_ORDER = 5

    val TYPE_HISTORY_ORDER = 6

    val TYPE_SET_VIP = 7

    val TYPE_TRANSFER = 8

    // Stays null until setOnMoreFunctionClickListener is called; the click handler uses safe
    // calls, so taps made before then do nothing.
    private var onMoreFunctionClickListener: OnMoreFunctionClickListener? = null

    private lateinit var mLayoutManager: PagerGridLayoutManager

    companion object {
        /**
         * The flag is read back in onViewCreated; it changes the list only when the app is the
         * supplier app and the flag equals 3.
         */
        fun newInstance(flag: Int): CustomMoreLayoutFragment {
            val args = Bundle()
            args.putInt("flag", flag)
            val fragment =
                CustomMoreLayoutFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Returns null when no inflater is passed in this override.
    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(
            R.layout.fragment_custom_more_layout, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 when the key is absent, which never triggers the flag == 3 case.
        val flag = arguments.getInt("flag", 0)
        // The stored value is compared as a string, so only the exact text "0" selects the shorter
        // list.
        val userType = MmkvHelper.getInstance().getObject("userType", String::class.java)
        // The default list has 7 entries in this display order: product, VIP, transfer, album,
        // camera, audio call, video call.
        val functionInfos = mutableListOf<IMFunctionInfo>()
        functionInfos.add(
            IMFunctionInfo(
                TYPE_GET_PRODUCT,
                "商品",
                R.drawable.ic_im_product
            )
        )

        functionInfos.add(
            IMFunctionInfo(
                TYPE_SET_VIP,
                "会员设置",
                R.drawable.ic_im_vip
            )
        )

        functionInfos.add(
            IMFunctionInfo(
                TYPE_TRANSFER,
                "转接",
                R.drawable.ic_im_transfer
            )
        )

        functionInfos.add(
            IMFunctionInfo(
                TYPE_GET_PICTURE,
                "相册",
                R.drawable.ic_im_image
            )
        )
        functionInfos.add(
            IMFunctionInfo(
                TYPE_TAKE_PHOTO,
                "拍摄",
                R.drawable.ic_im_camear
            )
        )
        functionInfos.add(
            IMFunctionInfo(
                TYPE_AUDIO_CALL,
                "语音通话",
                R.drawable.ic_im_audio_call
            )
        )
        functionInfos.add(
            IMFunctionInfo(
                TYPE_VIDEO_CALL,
                "视频通话",
                R.drawable.ic_im_video_call
            )
        )

        // For example, userType "0", or the supplier app with flag 3, clears the list and rebuilds
        // it with 5 entries without VIP and transfer. A supplier app with flag 1 and userType "1"
        // keeps all 7.
        if (userType == "0" || (activity.isSupplierApp() && flag == 3)) {
            functionInfos.clear()
            functionInfos.add(
                IMFunctionInfo(
                    TYPE_GET_PRODUCT,
                    "商品",
                    R.drawable.ic_im_product
                )
            )

            functionInfos.add(
                IMFunctionInfo(
                    TYPE_GET_PICTURE,
                    "相册",
                    R.drawable.ic_im_image
                )
            )
            functionInfos.add(
                IMFunctionInfo(
                    TYPE_TAKE_PHOTO,
                    "拍摄",
                    R.drawable.ic_im_camear
                )
            )
            functionInfos.add(
                IMFunctionInfo(
                    TYPE_AUDIO_CALL,
                    "语音通话",
                    R.drawable.ic_im_audio_call
                )
            )
            functionInfos.add(
                IMFunctionInfo(
                    TYPE_VIDEO_CALL,
                    "视频通话",
                    R.drawable.ic_im_video_call
                )
            )
        }

        val functionAdapter = IMFunctionAdapter(functionInfos)
        // 2 rows, 4 columns, horizontal paging
        mLayoutManager = PagerGridLayoutManager(2, 4, 1)
        fcml_im_function_list.layoutManager = mLayoutManager
        fcml_im_function_list.adapter = functionAdapter
        functionAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val functionType = functionAdapter.getItem(position).type
            if (functionType == TYPE_GET_PICTURE) {
                // 获取本地图片
                onMoreFunctionClickListener?.onSendPhotoClick()
            } else if (functionType == TYPE_TAKE_PHOTO) {
                // 拍摄
                onMoreFunctionClickListener?.onTakePhotoClick()
            } else if (functionType == TYPE_AUDIO_CALL) {
                // 语音通话
                onMoreFunctionClickListener?.onAudioCallClick()
            } else if (functionType == TYPE_VIDEO_CALL) {
                // 视频通话
                onMoreFunctionClickListener?.onVideoCallClick()
            } else if (functionType == TYPE_GET_PRODUCT) {
                onMoreFunctionClickListener?.onSelectProductClick()
            } else if (functionType == TYPE_NEW_ORDER) {
                onMoreFunctionClickListener?.onNewOrder()
            } else if (functionType == TYPE_HISTORY_ORDER) {
                onMoreFunctionClickListener?.onHistoryOrder()
            } else if (functionType == TYPE_SET_VIP) {
                onMoreFunctionClickListener?.onSetVipClick()
            } else if (functionType == TYPE_TRANSFER) {
                onMoreFunctionClickListener?.onTransferClick()
            }
        }

        // Makes scrolling settle on whole grid pages instead of stopping partway between them.
        PagerGridSnapHelper().attachToRecyclerView(fcml_im_function_list)
    }

    // Replaces any listener set earlier; without a call here, taps in the grid have no effect.
    fun setOnMoreFunctionClickListener(onMoreFunctionClickListener: OnMoreFunctionClickListener) {
        this.onMoreFunctionClickListener = onMoreFunctionClickListener
    }

    // Has one callback for each action type; the host implements it to carry out the action that
    // was tapped.
    interface OnMoreFunctionClickListener {
        fun onSendPhotoClick()
        fun onTakePhotoClick()
        fun onAudioCallClick()
        fun onVideoCallClick()
        fun onSelectProductClick()
        fun onNewOrder()
        fun onHistoryOrder()
        fun onSetVipClick()
        fun onTransferClick()
    }
}
