// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** A one-to-one chat: title bar, the history (kept by ConversationManagerKit) and the input bar. */
public class ChatLayout extends LinearLayout {
    private final TextView titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        addView(titleBar);
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputLayout(context, this);
        addView(inputLayout);
    }

    public void initDefault() {
    }

    public TextView getTitleBar() { return titleBar; }
    public MessageLayout getMessageLayout() { return messageLayout; }
    public InputLayout getInputLayout() { return inputLayout; }
    public ChatInfo getChatInfo() { return chatInfo; }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setText(chatInfo.getChatName());
        messageLayout.show(ConversationManagerKit.getInstance().getMessages(chatInfo.getId()));
    }

    /** Sends to the chat's id: the message is kept in the history, which is shown again. */
    public void sendMessage(MessageInfo info, boolean retry) {
        if (info == null || chatInfo == null) {
            return;
        }
        ConversationManagerKit.getInstance().addMessage(chatInfo.getId(), chatInfo.getChatName(), info);
        messageLayout.show(ConversationManagerKit.getInstance().getMessages(chatInfo.getId()));
    }

    public void exitChat() {
    }
}
