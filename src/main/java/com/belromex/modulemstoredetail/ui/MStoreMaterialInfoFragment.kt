/*
 * Shows a material store's description, header image and intro text, and opens its business image
 * in a full-screen preview. The fragment makes no request itself: it observes the shop-product
 * result held by the activity-scoped StoreVM, and whatever loads that data fills this screen too.
 * Each success caches shop_info in materialStoreInfoBean, which the "look picture" click handler
 * then reads.
 */
package com.belromex.modulemstoredetail.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.belromex.base.base.fragment.BaseVmFragment
import com.belromex.base.base.viewmodel.BaseViewModel
import com.belromex.base.ext.parseState
import com.belromex.modulemstoredetail.R
import com.belromex.modulemstoredetail.bean.MaterialStoreInfoBean
import com.belromex.modulemstoredetail.vm.StoreVM
import com.belromex.res.bean.PictureDataInfo
import com.belromex.res.ui.PicturePreviewActivity

class MStoreMaterialInfoFragment : BaseVmFragment<BaseViewModel>() {
    /**
     * Scoped to the host activity, so this fragment sees results from requests started by the
     * activity or sibling fragments.
     */
    private val activityVM by activityViewModels<StoreVM>()

    override fun layoutId() = R.layout.fragment_m_store_material_info

    private lateinit var shopId: String
    var materialStoreInfoBean:MaterialStoreInfoBean?=null
    override fun initView(savedInstanceState: Bundle?) {
        // If the argument is missing, shopId becomes an empty string instead of failing.
        shopId = arguments?.getString("shopId") ?: ""
        /**
         * 查看照片
         */
        requireView().findViewById<TextView>(R.id.fmsmi_tv_look_picture).setOnClickListener {
            // Until the first shop response arrives the bean is null, so a tap does nothing.
            materialStoreInfoBean?.business_img?.let {list->
                val mPictureDataInfo = PictureDataInfo(mutableListOf<String>().apply {
                    list.let {
                        add(it)
                    }
                }, "")
                val intent = Intent(requireContext(), PicturePreviewActivity::class.java).apply {
                    putExtra("picturePreviewData", mPictureDataInfo)
                    // Starts at index 0, the only page.
                    putExtra("currentPage", 0)
                }
                startActivity(intent)
            }
        }
    }

    override fun createObserver() {
        activityVM.getShopProductLiveData.observe(this) { resultState ->
            parseState(resultState, {
                // Cached here for the picture click handler.
                materialStoreInfoBean = it.shop_info
                requireView().findViewById<TextView>(R.id.fmsmi_store_content).text = it.shop_info.vip_desc
                Glide.with(requireContext()).load(it.shop_info.head_img).into(requireView().findViewById<ImageView>(R.id.fmsmi_iv_store_img))
                requireView().findViewById<TextView>(R.id.fmsmi_tv_store_desc).text = it.shop_info.shop_desc
            })
        }
    }

    /**
     * 懒加载
     */
    override fun lazyLoadData() {
    }

    companion object {
        /**
         * Passing shopId through arguments keeps it when the system re-creates the fragment.
         */
        fun newInstance(shopId: String): MStoreMaterialInfoFragment {
            val args = Bundle()
            args.putString("shopId", shopId)
            val fragment = MStoreMaterialInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
