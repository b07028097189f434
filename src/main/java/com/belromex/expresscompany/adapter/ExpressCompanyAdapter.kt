/*
 * Binds a flat list of SectionBean rows to two layouts: header rows show a company kind's name,
 * and body rows show one company's logo and name. The base adapter picks convertHeader or convert
 * from each row's isHeader flag, so header rows must carry an ExpressCompanyInfo and body rows an
 * ExpressCompanyInfo.Company, or the casts fail.
 */
package com.belromex.expresscompany.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belromex.common.bean.ExpressCompanyInfo
import com.belromex.expresscompany.R
import com.belromex.expresscompany.bean.SectionBean

class ExpressCompanyAdapter(data: MutableList<SectionBean>) : BaseSectionQuickAdapter<SectionBean, BaseViewHolder>(
    R.layout.item_section_title_view, R.layout.item_section_body_view, data
) {

    override fun convert(holder: BaseViewHolder, item: SectionBean) {
        val company = item.sectionInfo as ExpressCompanyInfo.Company
        // The placeholder is shown while the logo loads.
        Glide.with(context).load(company.companyImg)
            .placeholder(R.drawable.ic_default_image)
            .into(holder.getView<ImageView>(R.id.isbv_iv_pic))
        holder.setText(R.id.isbv_txt_name, company.companyName)
    }

    override fun convertHeader(helper: BaseViewHolder, item: SectionBean) {
        val companyInfo = item.sectionInfo as ExpressCompanyInfo
        helper.setText(R.id.istv_txt_company_kind_name, companyInfo.kindName)
    }

}
