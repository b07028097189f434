// Stand-in for RichText (com.zzhoujay.richtext, HTML rich text in a TextView), written for this project.
package com.zzhoujay.richtext.callback;

/** Told when the text is shown. */
public interface Callback {
    void done(boolean imageLoadDone);
}
