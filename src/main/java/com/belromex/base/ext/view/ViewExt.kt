/*
 * Small view helpers: visibility shortcuts with plain-function forms for callers that pass the
 * view, a click guard whose timestamp is shared by every view in the process, and an EditText
 * text-change callback and emptiness check.
 */
package com.belromex.base.ext.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

// 按 gone(view) / visible(view) 调用处使用的普通函数写法
@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("visibleView")
fun visible(view: View) = view.visible()

private var lastClickTime = 0L

/**
 * 防止重复点击：距上一次（任一 View 的）有效点击不到 interval 毫秒的点击被忽略
 */
fun View.clickNoRepeat(interval: Long, action: (view: View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // Ignored clicks leave lastClickTime unchanged. With interval 500, clicks at 1000, 1300
        // and 1600 ms run, skip (300 < 500) and run (600 since 1000).
        if (lastClickTime != 0L && now - lastClickTime < interval) return@setOnClickListener
        lastClickTime = now
        action(it)
    }
}

/**
 * 文字改变后回调当前文字
 */
fun EditText.afterTextChange(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // A null Editable reaches the callback as the text "null".
            afterTextChanged.invoke(s.toString())
        }
    })
}

/**
 * 输入框是否为空
 */
fun EditText.isEmpty(): Boolean = text.toString().isEmpty()
