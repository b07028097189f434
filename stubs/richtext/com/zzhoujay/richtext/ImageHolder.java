// Stand-in for RichText (com.zzhoujay.richtext, HTML rich text in a TextView), written for this project.
package com.zzhoujay.richtext;

/** One image of the rich text. */
public class ImageHolder {
    private final String source;

    public ImageHolder(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
