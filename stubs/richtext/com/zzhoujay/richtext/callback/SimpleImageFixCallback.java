// Stand-in for RichText (com.zzhoujay.richtext, HTML rich text in a TextView), written for this project.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public class SimpleImageFixCallback implements ImageFixCallback {
    @Override
    public void onFailure(ImageHolder holder, Exception e) {
    }
}
