/*
 * A banner adapter for import fabric pages. It inflates the corner picture layout for each page,
 * wraps it in an ImportFabricVH, and leaves the binding to that holder.
 */
package com.belromex.smaterialmarket.adapter

import android.view.View
import com.belromex.smaterialmarket.R
import com.belromex.smaterialmarket.bean.ImportFabricInfo
import com.belromex.smaterialmarket.vh.ImportFabricVH
import com.zhpan.bannerview.BaseBannerAdapter

class ImportFabricAdapter : BaseBannerAdapter<ImportFabricInfo, ImportFabricVH>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_corner_pic_view

    override fun createViewHolder(itemView: View, viewType: Int): ImportFabricVH = ImportFabricVH(itemView)

    override fun onBind(
        holder: ImportFabricVH,
        data: ImportFabricInfo,
        position: Int,
        pageSize: Int
    ) {
        // The page position and total page count are passed on together with the data.
        holder.bindData(data, position, pageSize)
    }
}
