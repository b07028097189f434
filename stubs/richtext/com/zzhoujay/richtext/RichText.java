// Stand-in for RichText (com.zzhoujay.richtext, HTML rich text in a TextView), written for this project.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.ImageFixCallback;

/** Shows HTML in a TextView through android.text.Html; images are not loaded. */
public class RichText {
    private final String source;
    private boolean showBorder;
    private ImageFixCallback fixCallback;
    private Callback callback;

    private RichText(String source) {
        this.source = source;
    }

    public static void initCacheDir(Context context) {
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public static void clear(Object tag) {
    }

    public RichText showBorder(boolean showBorder) {
        this.showBorder = showBorder;
        return this;
    }

    public RichText fix(ImageFixCallback callback) {
        this.fixCallback = callback;
        return this;
    }

    public RichText done(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Sets the text and calls done(true) at once, where the library reports only when its images
     * finish loading; showBorder and fix go unused here.
     */
    public void into(TextView textView) {
        textView.setText(Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_LEGACY));
        if (callback != null) callback.done(true);
    }
}
