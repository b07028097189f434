/*
 * Grid adapter for category products. It sizes each picture to the image's aspect ratio and fills
 * in the title and two labels. When is_show is 0, it blurs the image behind a VIP-only view. The
 * list is set through setData or reached through the data property, and taps go to an optional
 * listener with the bound position.
 */
package com.belromex.store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.listener.OnItemClickListener
import com.belromex.base.ext.util.dp2px
import com.belromex.base.ext.util.getScreenWidth
import com.belromex.base.ext.view.gone
import com.belromex.base.ext.view.visible
import com.belromex.common.bean.ProductInfo
import com.belromex.store.R
import com.belromex.store.viewholder.CategoryProductViewHolder
import jp.wasabeef.glide.transformations.BlurTransformation
import timber.log.Timber

class CategoryProductGridAdapter : RecyclerView.Adapter<CategoryProductViewHolder>() {
    private var list: List<ProductInfo> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryProductViewHolder {
        return CategoryProductViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.item_category_list_layout, parent, false
                )
        )
    }

    override fun getItemCount() = list.size

    /**
     * Image height follows the source aspect ratio. With a 1080 px screen the column is 540 px,
     * and subtracting dp2px(10) (30 px at density 3) leaves 510. For an imt_width of 1020 the
     * ratio is 0.5, so an img_height of 1600 becomes 800 px.
     */
    override fun onBindViewHolder(holder: CategoryProductViewHolder, position: Int) {
        //商品图片宽度等于屏幕宽度的一半
        val picWidth = getScreenWidth(holder.itemView.context) / 2.0f
        //计算比例
        val radio = (picWidth - holder.itemView.context.dp2px(10)) / list[position].imt_width
        //计算图片高度
        val picHeight = list[position].img_height * radio
        //打印
        Timber.d("缩放比例：$radio")
        Timber.d("实际高度：${list[position].img_height}")
        Timber.d("缩放高度：${picHeight}")
        //重置宽高
        holder.productPic.layoutParams.height = picHeight.toInt()
        holder.productTitle.text = list[position].product_title
        // An empty label hides its view, and the text is still set below in either case.
        if (list[position].main_label.isEmpty()) {
            holder.productLabel1.gone()
        } else {
            holder.productLabel1.visible()
        }
        if (list[position].sub_label.isEmpty()) {
            holder.productLabel2.gone()
        } else {
            holder.productLabel2.visible()
        }
        holder.productLabel1.text = list[position].main_label
        holder.productLabel2.text = list[position].sub_label
        // When is_show is 0, the VIP-only overlay is shown and the image loads blurred (radius 25,
        // sampling 3). Any other value loads the image plain and hides the overlay. Both branches
        // set the overlay state because holders are recycled.
        if (list[position].is_show == 0) {
            holder.vipOnlyView.visible()
            Glide.with(holder.itemView)
                    .load(list[position].product_img)
                    .apply(
                            RequestOptions.bitmapTransform(
                                    BlurTransformation(
                                            25,
                                            3
                                    )
                            )
                    ).into(holder.productPic)
        } else {
            Glide.with(holder.itemView).load(list[position].product_img).into(holder.productPic)
            holder.vipOnlyView.gone()
        }
        // The lambda captures position at bind time, and it does nothing if no listener has been
        // set.
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(it, position)
        }
    }

    /**
     * Only swaps the list reference. No notify call is made here, so the caller must refresh the
     * adapter.
     */
    fun setData(storeRecommendList: List<ProductInfo>) {
        list = storeRecommendList
    }

    // 调用处按属性读取 data 并在其上 addAll
    val data get() = list as MutableList<ProductInfo>

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
