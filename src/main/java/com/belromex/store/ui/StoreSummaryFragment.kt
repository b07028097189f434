/*
 * Shows a store's profile (head image, name with an optional free-shipping icon, address,
 * description, open date and follow state) using data from the Activity-scoped StoreMainVM.
 * newInstance puts the store id into the arguments, onCreate reads it back, and the follow button
 * passes it to followStore. Two LiveData observers drive the UI: the detail result fills every
 * view and sets the follow label, and each follow result flips that label. The button's own text
 * is the only record of follow state, so both clicks and results read it.
 */
package com.belromex.store.ui

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.belromex.base.base.fragment.BaseFragment
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.parseState
import com.belromex.base.ext.util.dp2px
import com.belromex.base.util.SpanUtils
import com.belromex.store.R
import com.belromex.store.databinding.FragmentStoreSummaryBinding
import com.belromex.store.vm.StoreMainVM

/**
 * Bundle key that newInstance writes and onCreate reads, so both sides must use the same value.
 */
private const val ARG_STORE_ID = "storeId"

/**
 * 商店 - 概览 Fragment
 *
 * 展示店铺的基本信息、营业执照等，不需要额外的ViewModel，共用的Activity VM即可
 *
 */
class StoreSummaryFragment : BaseFragment<BaseViewModel, FragmentStoreSummaryBinding>() {

    /**
     * 商店id
     */
    private var storeId: String? = null

    /**
     * 用于获取店铺详情和关注店铺
     */
    private val activityVM: StoreMainVM by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance(storeId: String) =
            StoreSummaryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_STORE_ID, storeId)
                }
            }
    }

    override fun layoutId(): Int = R.layout.fragment_store_summary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments storeId stays null, and the follow click's storeId!! then throws, so
        // create this fragment through newInstance.
        arguments?.let {
            storeId = it.getString(ARG_STORE_ID)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 关注店铺
        requireView().findViewById<Button>(R.id.btn_follow).setOnClickListener {
            val followButton = requireView().findViewById<Button>(R.id.btn_follow)
            // Compares against the exact label the observers set: 0 is sent when the label reads
            // unfollow, and 1 otherwise.
            if (followButton.text == "取消关注") {
                activityVM.followStore(storeId!!, 0)
            } else {
                activityVM.followStore(storeId!!, 1)
            }
        }

        // 营业执照（点击暂无操作）
        requireView().findViewById<TextView>(R.id.fss_txt_store_b_license).setOnClickListener {
        }
    }

    override fun createObserver() {
        super.createObserver()

        // 接收商店详情，填充店铺信息
        activityVM.storeHomeInfoLiveData.observe(viewLifecycleOwner) { result ->
            parseState(result, { result ->
                Glide.with(this)
                    .load(result.shopInfo.headImg)
                    .placeholder(R.drawable.ic_default_image)
                    .circleCrop()
                    .into(requireView().findViewById<ImageView>(R.id.iv_store_pic))

                // The name is built as spans: the shop name, then, when isShip is 1, a 5 dp gap
                // and the free-shipping drawable.
                val spanUtils =
                    SpanUtils.with(requireView().findViewById<TextView>(R.id.txt_store_name))
                spanUtils.append(
                    result.shopInfo.shopName
                )
                if (result.shopInfo.isShip == 1) {
                    spanUtils.appendSpace(dp2px(requireContext(), 5))
                    spanUtils.appendImage(R.drawable.ic_deliver_free, 2)
                }
                // Builds the spans and applies them to the name view; without this call the name
                // view is not updated.
                spanUtils.create()

                requireView().findViewById<TextView>(R.id.txt_store_address).text =
                    result.shopInfo.shopFloor
                // An isAttent of 1 shows the unfollow label; any other value, including 0, shows
                // the follow label.
                result.shopInfo.isAttent.let {
                    if (it == 1) { // 已关注
                        requireView().findViewById<Button>(R.id.btn_follow).text = "取消关注"
                    } else {// 未关注
                        requireView().findViewById<Button>(R.id.btn_follow).text = "+ 关注"
                    }
                }

                requireView().findViewById<TextView>(R.id.fss_txt_store_summary).text =
                    result.shopInfo.shopDesc
                requireView().findViewById<TextView>(R.id.fss_txt_store_open_date).text =
                    result.shopInfo.openDate
                requireView().findViewById<TextView>(R.id.fss_txt_store_address).text =
                    result.shopInfo.shopFloor
                val bLicenseTipView =
                    requireView().findViewById<TextView>(R.id.fss_txt_store_b_license)
                // The license image is only kept on the view's tag, and that view's click listener
                // does nothing with it.
                bLicenseTipView.tag = result.shopInfo.businessImg
            })
        }

        // 接收关注店铺功能的返回结果 - 用于修改关注/取消关注按钮的文案
        activityVM.followStoreResultLiveData.observe(viewLifecycleOwner) { result ->
            parseState(result, { s ->
                val followButton = requireView().findViewById<Button>(R.id.btn_follow)
                // The label is flipped from its current text rather than set from the response
                // value s.
                if (followButton.text == "取消关注") {
                    followButton.text = "+ 关注"
                } else {
                    followButton.text = "取消关注"
                }
            })
        }
    }


}
