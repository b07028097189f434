package com.belromex.res.widget.expand

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可折叠的长文本（微信分享图册的商品描述），调用方只设置 text
 */
class CollapsedTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
