/*
 * Builds styled text one segment at a time. Each append first commits the pending segment into the
 * shared builder, then starts a new one that the set methods style. Style therefore lands on the
 * latest segment. create commits the last segment and, for with(TextView), sets the text on that
 * view.
 */
package com.belromex.base.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * SpannableStringBuilder 构建器：每次 append 一段（文字、图片或空白），其后的 set 方法作用于这一段，
 * create() 返回结果
 */
public class SpanUtils {

    /**
     * Kind of the pending segment; TYPE_NONE means nothing is pending, so apply adds nothing.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_SPACE = 3;

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private TextView textView;

    /**
     * Pending segment state, filled by append and the set methods and cleared by reset once apply
     * has committed it.
     */
    private int type;
    private CharSequence text;
    private Drawable drawable;
    private int align;
    private int spaceSize;
    /**
     * 0 doubles as unset, so color 0 adds no span; fontSize uses -1 the same way.
     */
    private int foregroundColor;
    private int fontSize;
    private boolean fontSizeIsSp;
    private boolean bold;

    public SpanUtils(Context context) {
        this.context = context;
        reset(TYPE_NONE);
    }

    /** 以 textView 为目标：create() 时把结果设给它 */
    public static SpanUtils with(TextView textView) {
        SpanUtils utils = new SpanUtils(textView.getContext());
        utils.textView = textView;
        return utils;
    }

    /** 追加文字 */
    public SpanUtils append(CharSequence text) {
        // The pending segment is committed before reset; otherwise its text and style would be
        // lost.
        apply();
        reset(TYPE_TEXT);
        this.text = text;
        return this;
    }

    /** 追加图片，底部对齐 */
    public SpanUtils appendImage(int resourceId) {
        return appendImage(resourceId, ImageSpan.ALIGN_BOTTOM);
    }

    /** 追加图片，align 为 ImageSpan 的对齐方式（0 底部、1 基线、2 居中） */
    public SpanUtils appendImage(int resourceId, int align) {
        return appendImage(ContextCompat.getDrawable(context, resourceId), align);
    }

    /** 追加图片，底部对齐 */
    public SpanUtils appendImage(Drawable drawable) {
        return appendImage(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    private SpanUtils appendImage(Drawable drawable, int align) {
        apply();
        reset(TYPE_IMAGE);
        this.drawable = drawable;
        this.align = align;
        return this;
    }

    /** 追加 size 像素宽的空白 */
    public SpanUtils appendSpace(int size) {
        apply();
        reset(TYPE_SPACE);
        this.spaceSize = size;
        return this;
    }

    /** 当前段的文字颜色 */
    public SpanUtils setForegroundColor(int color) {
        // Setters touch only the pending segment. Before any append the type is TYPE_NONE, so the
        // style is dropped. For append("Price ").append("9.9").setForegroundColor(red).setBold(),
        // only characters 6 to 9 turn red and bold.
        this.foregroundColor = color;
        return this;
    }

    /** 当前段的字号（像素） */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /** 当前段的字号，isSp 为 true 时单位为 sp */
    public SpanUtils setFontSize(int size, boolean isSp) {
        this.fontSize = size;
        this.fontSizeIsSp = isSp;
        return this;
    }

    /** 当前段加粗 */
    public SpanUtils setBold() {
        this.bold = true;
        return this;
    }

    /**
     * Resetting to TYPE_NONE after the commit means a second create adds nothing. Appends made
     * after create keep extending the same returned builder.
     */
    public SpannableStringBuilder create() {
        apply();
        reset(TYPE_NONE);
        if (textView != null) textView.setText(builder);
        return builder;
    }

    /**
     * spaceSize and align are not cleared here; appendSpace and appendImage set them right after
     * reset.
     */
    private void reset(int type) {
        this.type = type;
        text = null;
        drawable = null;
        foregroundColor = 0;
        fontSize = -1;
        fontSizeIsSp = false;
        bold = false;
    }

    private void apply() {
        // start is the builder length before this segment, so each span covers only the segment's
        // own characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on its
        // style.
        int start = builder.length();
        if (type == TYPE_TEXT) {
            if (text == null) return;
            builder.append(text);
            int end = builder.length();
            if (foregroundColor != 0) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (fontSize != -1) {
                builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsSp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (type == TYPE_IMAGE) {
            // A null drawable adds nothing.
            if (drawable == null) return;
            // ImageSpan draws within the drawable's bounds, so they are set to its intrinsic size
            // here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The five placeholder characters stay in the text but are drawn as the image, because
            // the ImageSpan replaces them.
            builder.append("<img>");
            builder.setSpan(new ImageSpan(drawable, align), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (type == TYPE_SPACE) {
            builder.append("< >");
            builder.setSpan(new SpaceSpan(spaceSize), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** 固定宽度的空白 */
    private static class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        }
    }
}
