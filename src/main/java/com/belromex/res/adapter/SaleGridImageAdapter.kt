package com.belromex.res.adapter

/**
 * 售后凭证图片表格：与 GridImageAdapter 相同的添加、删除、预览
 */
class SaleGridImageAdapter(listener: OnAddPicClickListener) : GridImageAdapter(listener) {
    interface OnAddPicClickListener : GridImageAdapter.OnAddPicClickListener
}
