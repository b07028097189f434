package com.belromex.res.utils

import android.content.Context
import android.widget.ImageView
import com.belromex.res.bean.BannerBean

/*
 * 扩展函数的普通函数写法，供按 toast("…") / setRoundImageUrl(iv, …) / skipFromForType(bean, ctx) 调用的地方使用
 */

fun toast(msg: String) = msg.toast()

fun setRoundImageUrl(imageView: ImageView, url: Any?, radius: Int) = imageView.setRoundImageUrl(url, radius)

fun skipFromForType(bean: BannerBean, context: Context) = bean.skipFromForType(context)
