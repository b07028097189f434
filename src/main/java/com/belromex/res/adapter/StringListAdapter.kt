package com.belromex.res.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belromex.common.bean.StringBean
import com.luck.picture.lib.listener.OnItemClickListener

/**
 * 文字列表适配器：条目布局 layoutId 的根视图是 TextView，显示 getString()
 */
class StringListAdapter<T : StringBean>(private val layoutId: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: List<T> = emptyList()
    val data: List<T> get() = list
    private var onItemClickListener: OnItemClickListener? = null

    fun setList(list: List<T>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].getString()
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(it, holder.bindingAdapterPosition) }
    }
}

/**
 * 不写类型参数的调用（StringListAdapter(layoutId)）得到 StringBean 列表
 */
fun StringListAdapter(layoutId: Int) = StringListAdapter<StringBean>(layoutId)
