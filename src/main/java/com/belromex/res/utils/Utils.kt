/*
 * Small extensions used across the module: toast and log shortcuts on String, Glide loaders on
 * ImageView, and a TextView helper that builds icon-plus-text spans. The loaders differ only in
 * crop, corner rounding and placeholder. Each loader returns without touching the view when url is
 * null, so whatever image or placeholder the view already shows stays in place.
 */
package com.belromex.res.utils

import android.widget.ImageView
import android.widget.TextView

import com.apkfuns.logutils.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.tools.ToastUtils
import com.belromex.base.base.appContext
import com.belromex.base.util.SpanUtils
import com.belromex.res.R

import java.util.ArrayList

/*
 * @description: toast提示
 */
fun String.toast() {
    // It uses the application context, so a caller needs no Activity to show the toast.
    ToastUtils.s(
        appContext, this
    )
}

fun String.log() {
    LogUtils.i(this)
}

/* @description 设置常用圆形图片，默认占位
 */
fun ImageView.setCircleImageUrl(url: Any?) {
    if (url == null) return
    Glide.with(this.context)
        .load(url)
        .placeholder(R.drawable.live_default_head_img)
        .circleCrop().into(this)
}

/*
 * @description 设置通用的圆角图片，和占位
 */
fun ImageView.setRoundImageUrl(url: Any?, radius: Int) {
    if (url == null) return
    // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
    // image; Glide reads radius as pixels.
    val options1 = RequestOptions().transform(CenterCrop(), RoundedCorners(radius))
    Glide.with(this.context)
        .load(url)
        .placeholder(R.drawable.ic_default_image)
        .apply(options1)
        .into(this)
}

/**
 * @description 设置圆角图片，自定义占位
 */
fun ImageView.setRoundImageUrlWithDef(url: Any?, radius: Int, id: Int) {
    if (url == null) return
    val options1 =
        RequestOptions().transform(CenterCrop(), RoundedCorners(radius))
    Glide.with(this.context)
        .load(url)
        .apply(options1)
        .placeholder(id)
        .into(this)
}

/**
 * @description 设置圆角图片没有占位
 */
fun ImageView.setRoundImageUrlWithDef(url: Any?, radius: Int) {
    // This overload matches the one above except that it sets no placeholder.
    if (url == null) return
    val options1 = RequestOptions().transform(CenterCrop(), RoundedCorners(radius))
    Glide.with(this.context)
        .load(url)
        .apply(options1)
        .into(this)
}

/**
 * @description glide 通用图片加载自定义占位
 */
fun ImageView.setImageUrl(url: Any?, id: Int) {
    if (url == null) return
    // The picture is center-cropped with no rounding, and the caller supplies the placeholder.
    val options1 =
        RequestOptions().transform(CenterCrop())
    Glide.with(this.context)
        .load(url)
        .apply(options1)
        .placeholder(id)
        .into(this)
}

/**
 * des 设置spanUtils
 * ids 图片资源
 * space 空格
 * text 文字
 * isFront 文字是否在前
 */
fun TextView.addImg(ids: ArrayList<Int>, space: Int, text: String, isFront: Boolean) {
    // For example, ids [a, b] with isFront false gives image a, space, image b, space, then the
    // text. With isFront true the text comes first, followed by the same images.
    val span = SpanUtils(appContext)
    if (isFront) {
        span.append(text)
    }
    for (item in ids) {
        span.appendImage(item).appendSpace(space)
    }
    if (!isFront) {
        span.append(text)
    }
    this.text = span.create()
}
