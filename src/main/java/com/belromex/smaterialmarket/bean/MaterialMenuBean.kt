/*
 * Four fixed menu entries, each pairing a title and subtitle with a drawable resource id; the
 * properties are var, so reassigning one changes it everywhere.
 */
package com.belromex.smaterialmarket.bean

import com.belromex.smaterialmarket.R

enum class MaterialMenuBean(var title: String, var subtitle: String, var resId: Int) {
    MATERIAL_HOME("面辅料首页","优质面辅料",R.drawable.ic_manager_material_home),
    MATERIAL_PURCHASE("采购需求","快速找货",R.drawable.ic_manager_material_purchase),
    MATERIAL_COLLECT("我的收藏","收藏夹",R.drawable.ic_manager_material_collect),
    MATERIAL_FOLLOW_STORE("关注店铺","了解动态",R.drawable.ic_manager_material_shop)
}
