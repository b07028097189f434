/*
 * Holds the optional caption text that shareToTimeline sends with the images.
 */
package com.belromex.share.wx

/**
 * 分享内容：朋友圈多图分享附带的文字
 */
class Options {
    private var mText: String? = null

    val text: String?
        get() = mText

    fun setText(text: String?) {
        mText = text
    }
}
