/*
 * Fills the after-sale detail screen from a loaded SaleAfterDetailBean. It sets the goods list,
 * the time and the content text, and copies orderId and content back onto the activity. It then
 * shows or hides the image section. initDetail runs last, so it sees these activity fields already
 * set.
 */
package com.belromex.neworder.ui

import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.neworder.R
import com.belromex.neworder.adapter.SaleDetailGoodsAdapter
import com.belromex.neworder.adapter.SaleDetailImgAdapter
import com.belromex.neworder.bean.SaleAfterDetailBean

class SaleAfterDetailHandler(private val parent:SaleAfterDetailObserver) : (SaleAfterDetailBean) -> Unit {
    override fun invoke(it: SaleAfterDetailBean) {
        parent.activity.findViewById<RecyclerView>(R.id.rv_goods).adapter= SaleDetailGoodsAdapter(it.outList)
        parent.activity.findViewById<TextView>(R.id.tv_time).text=it.createTime
        parent.activity.findViewById<TextView>(R.id.tv_detail).text=it.content
        parent.activity.orderId=it.orderId
        parent.activity.content=it.content
        // A null list and an empty list both hide ll_img, and in that case the activity's existing
        // imgList is left as it was.
        if (it.imgList!=null&&it.imgList.size>0){
            parent.activity.imgList=it.imgList
            parent.activity.findViewById<LinearLayout>(R.id.ll_img).visible()
            val detailAdapter=SaleDetailImgAdapter(it.imgList)
            parent.activity.findViewById<RecyclerView>(R.id.rv_img).adapter=detailAdapter
            // picList is built in the same order as the adapter's items, so a tap index maps
            // straight to a URL; for example, tapping position 2 opens the viewer at the third
            // showImg.
            val picList=java.util.ArrayList<String>()
            parent.activity.imgList?.forEach {
                picList.add(it.showImg)
            }
            detailAdapter.setOnItemClickListener { adapter, _, position ->
                parent.activity.clickPic(picList,position)
            }
        }else{
            parent.activity.findViewById<LinearLayout>(R.id.ll_img).gone()
        }
        //初始化详情UI
        parent.activity.initDetail(it)
    }
}
