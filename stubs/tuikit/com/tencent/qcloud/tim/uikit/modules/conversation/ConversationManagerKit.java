// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This machine's conversations, in memory (emptied when TUIKit is initialised), pinned ones listed
 * first; their messages are the IM SDK's one-to-one histories (V2TIMMessageManager), read oldest first.
 */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private final List<Runnable> watchers = new ArrayList<>();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** No messages arrive from other devices, so none are unread. */
    public int getUnreadTotal() {
        return 0;
    }

    private final List<MessageUnreadWatcher> unreadWatchers = new ArrayList<>();

    /** A watcher hears the unread total at once (always 0 here: nothing arrives from other devices). */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (!unreadWatchers.contains(watcher)) unreadWatchers.add(watcher);
        watcher.updateUnread(getUnreadTotal());
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    public void loadConversation(IUIKitCallBack callBack) {
        for (Runnable watcher : new ArrayList<>(watchers)) {
            watcher.run();
        }
        if (callBack != null) {
            callBack.onSuccess(getConversations());
        }
    }

    public List<ConversationInfo> getConversations() {
        List<ConversationInfo> list = new ArrayList<>();
        for (ConversationInfo info : conversations) if (info.isTop()) list.add(info);
        for (ConversationInfo info : conversations) if (!info.isTop()) list.add(info);
        return list;
    }

    public List<MessageInfo> getMessages(String id) {
        List<MessageInfo> list = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(id, Integer.MAX_VALUE, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                for (V2TIMMessage msg : messages) list.add(0, MessageInfoUtil.TIMMessage2MessageInfo(msg));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return list;
    }

    /** Sends a message to the user id (the SDK keeps it); the conversation moves to the top of the unpinned ones. */
    public void addMessage(String id, String title, MessageInfo info) {
        ConversationInfo conversation = find(id);
        if (conversation == null) {
            conversation = new ConversationInfo();
            conversation.setId(id);
        } else {
            conversations.remove(conversation);
        }
        conversation.setTitle(title == null ? id : title);
        conversation.setLastMessage(info.getExtra() == null ? "" : info.getExtra().toString());
        conversations.add(0, conversation);
        V2TIMManager.getMessageManager().sendMessage(info.getTimMessage(), id, null, 1, false, null, null);
        loadConversation(null);
    }

    public void setConversationTop(ConversationInfo info, boolean top) {
        ConversationInfo conversation = find(info.getId());
        if (conversation != null) {
            conversation.setTop(top);
        }
        info.setTop(top);
        loadConversation(null);
    }

    public void deleteConversation(ConversationInfo info) {
        ConversationInfo conversation = find(info.getId());
        conversations.remove(conversation);
        V2TIMManager.getConversationManager().deleteConversation("c2c_" + info.getId(), null);
        loadConversation(null);
    }

    void watch(Runnable watcher) {
        watchers.add(watcher);
    }

    void unwatch(Runnable watcher) {
        watchers.remove(watcher);
    }

    public void clear() {
        conversations.clear();
        watchers.clear();
    }

    private ConversationInfo find(String id) {
        for (ConversationInfo info : conversations) {
            if (info.getId().equals(id)) return info;
        }
        return null;
    }
}
