// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/** The conversation list: one row a conversation (title, last message); click and long click report it. */
public class ConversationListLayout extends LinearLayout {
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private final Runnable watcher = this::refresh;

    public ConversationListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConversationManagerKit.getInstance().watch(watcher);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        ConversationManagerKit.getInstance().unwatch(watcher);
        super.onDetachedFromWindow();
    }

    public void refresh() {
        removeAllViews();
        List<ConversationInfo> list = ConversationManagerKit.getInstance().getConversations();
        for (int i = 0; i < list.size(); i++) {
            ConversationInfo info = list.get(i);
            int position = i;
            TextView row = new TextView(getContext());
            row.setPadding(20, 20, 20, 20);
            row.setText(info.getTitle() + "\n" + info.getLastMessage());
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position, info);
            });
            row.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) onItemLongClickListener.OnItemLongClick(v, position, info);
                return true;
            });
            addView(row);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }
    public void setOnItemLongClickListener(OnItemLongClickListener listener) { onItemLongClickListener = listener; }
    /**
     * This and the setters below ignore their arguments in this stub, while TUIKit's list applies
     * the text sizes, avatar radius and unread dot to its rows.
     */
    public void setItemTopTextSize(int size) { }
    public void setItemBottomTextSize(int size) { }
    public void setItemDateTextSize(int size) { }
    public void setItemAvatarRadius(int radius) { }
    public void disableItemUnreadDot(boolean disable) { }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }
}
