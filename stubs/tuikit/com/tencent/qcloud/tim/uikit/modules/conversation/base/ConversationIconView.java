// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** A conversation's avatar: keeps the icon URLs (the stand-in loads no pictures). */
public class ConversationIconView extends ImageView {
    private List<Object> iconUrls = new ArrayList<>();

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconUrls(List<?> urls) {
        iconUrls = new ArrayList<>(urls);
    }

    public List<Object> getIconUrls() {
        return iconUrls;
    }
}
