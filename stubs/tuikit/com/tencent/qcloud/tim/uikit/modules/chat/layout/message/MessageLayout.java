// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * The history: one row a message, oldest first. A custom message (type 128) is drawn by the
 * custom-draw listener; others show their text (the extra). Clicks report the message.
 */
public class MessageLayout extends LinearLayout {
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void show(List<MessageInfo> messages) {
        removeAllViews();
        for (int i = 0; i < messages.size(); i++) {
            MessageInfo info = messages.get(i);
            int position = i;
            Row row = new Row(getContext());
            if (info.getMsgType() == 128) {
                if (onCustomMessageDrawListener != null) onCustomMessageDrawListener.onDraw(row, info);
            } else {
                TextView text = new TextView(getContext());
                text.setText(info.getExtra() == null ? "" : info.getExtra().toString());
                row.addMessageContentView(text);
            }
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onMessageClick(v, position, info);
            });
            row.setOnLongClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, info);
                return true;
            });
            addView(row);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }
    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) { onCustomMessageDrawListener = listener; }
    /**
     * Does nothing in this stub; TUIKit's MessageLayout pops a menu of actions for the message at
     * that index.
     */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) { }
    /**
     * This and the look setters below ignore their arguments in this stub, while TUIKit's apply
     * them to avatars, bubbles, names, times and tips.
     */
    public void setAvatar(int resId) { }
    public void setAvatarRadius(int radius) { }
    public void setAvatarSize(int[] size) { }
    public void setLeftBubble(Drawable bubble) { }
    public void setRightBubble(Drawable bubble) { }
    public void setRightChatContentFontColor(int color) { }
    public void setLeftChatContentFontColor(int color) { }
    public void setNameFontColor(int color) { }
    public void setNameFontSize(int size) { }
    public void setChatContextFontSize(int size) { }
    public void setChatTimeFontSize(int size) { }
    public void setChatTimeFontColor(int color) { }
    public void setTipsMessageFontColor(int color) { }
    public void setTipsMessageFontSize(int size) { }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        /**
         * Never called by this stub, which draws no avatars; TUIKit calls it when a sender's
         * avatar is clicked.
         */
        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageClick(View view, int position, MessageInfo messageInfo);
    }

    private static class Row extends LinearLayout implements ICustomMessageViewGroup {
        Row(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        @Override
        public void addMessageItemView(View view) {
            addView(view);
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }
}
