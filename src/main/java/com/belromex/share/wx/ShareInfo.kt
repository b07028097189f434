/*
 * Singleton holding process-wide share state: the current Options, plus selected and waiting image
 * counts that start at zero and change only together through setImageCount.
 */
package com.belromex.share.wx

import android.text.TextUtils

object ShareInfo {

    /**
     * 分享内容
     */
    var options = Options()

    /**
     * 图片数量
     */
    private var selectedImageCount: Int = 0
    private var waitingImageCount: Int = 0

    fun hasText(): Boolean {
        // True only when options.text is neither null nor empty.
        return !TextUtils.isEmpty(options.text)
    }

    fun getWaitingImageCount(): Int {
        return this.waitingImageCount
    }

    fun getSelectedImageCount(): Int {
        return this.selectedImageCount
    }

    fun setImageCount(selectedImageCount: Int, waitingImageCount: Int) {
        this.selectedImageCount = selectedImageCount
        this.waitingImageCount = waitingImageCount
    }
}
