// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/** A title bar over the conversation list; pin and delete act on the stand-in's store. */
public class ConversationLayout extends LinearLayout {
    private final TextView titleBar;
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        addView(titleBar);
        conversationList = new ConversationListLayout(context);
        addView(conversationList);
    }

    public void initDefault() {
        conversationList.refresh();
    }

    public TextView getTitleBar() { return titleBar; }

    public ConversationListLayout getConversationList() { return conversationList; }

    public void setConversationTop(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().setConversationTop(info, !info.isTop());
    }

    public void deleteConversation(int position, ConversationInfo info) {
        ConversationManagerKit.getInstance().deleteConversation(info);
    }
}
