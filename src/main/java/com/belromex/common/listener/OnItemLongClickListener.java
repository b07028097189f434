package com.belromex.common.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目长按监听（Java 接口：实现方可把 v 声明为 View 或 View?）
 */
public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
}
