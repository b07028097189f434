/*
 * newInstance packs the product number, brand and property list into the fragment arguments, and
 * onViewCreated reads them back to fill a bottom sheet with one text row per property. Because the
 * values live in the arguments, they can be read again if the fragment is recreated.
 */
package com.belromex.productdetail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belromex.productdetail.R
import com.belromex.productdetail.bean.ProductDetailInfo

/**
 * 商品参数弹窗：货号、品牌和商品属性（属性名：属性值）
 */
class ProductSpecificationDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Any argument may be null. A null number or brand shows as empty text, and a null list
         * adds no rows.
         */
        fun newInstance(
            psn: String?,
            brand: String?,
            propertyList: ArrayList<ProductDetailInfo.DesignFeature>?
        ): ProductSpecificationDialogFragment {
            return ProductSpecificationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("psn", psn)
                    putString("brand", brand)
                    putParcelableArrayList("propertyList", propertyList)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_product_specification_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.psd_txt_product_psn).text = arguments?.getString("psn") ?: ""
        view.findViewById<TextView>(R.id.psd_txt_brand_name).text = arguments?.getString("brand") ?: ""
        val content = view.findViewById<LinearLayout>(R.id.psd_ll_property_content)
        // Rows follow list order, and a feature with name A and info B reads A：B.
        arguments?.getParcelableArrayList<ProductDetailInfo.DesignFeature>("propertyList")?.forEach {
            content.addView(TextView(requireContext()).apply {
                text = "${it.propertyName}：${it.propertyInfo}"
            })
        }
        // The confirm button only closes the sheet.
        view.findViewById<View>(R.id.psd_txt_confirm).setOnClickListener { dismiss() }
    }
}
