// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's IM store, in memory on this machine (emptied when TUIKit is initialised): each
 * conversation and its messages, oldest first; pinned conversations are listed first.
 */
public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final List<ConversationInfo> conversations = new ArrayList<>();
    private final Map<String, List<MessageInfo>> messages = new HashMap<>();
    private final List<Runnable> watchers = new ArrayList<>();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** No messages arrive from other devices, so none are unread. */
    public int getUnreadTotal() {
        return 0;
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
        List<MessageInfo> list = messages.get(id);
        return list == null ? new ArrayList<>() : list;
    }

    /** Keeps a message of the conversation with id; the conversation moves to the top of the unpinned ones. */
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
        if (!messages.containsKey(id)) {
            messages.put(id, new ArrayList<>());
        }
        messages.get(id).add(info);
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
        messages.remove(info.getId());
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
        messages.clear();
        watchers.clear();
    }

    private ConversationInfo find(String id) {
        for (ConversationInfo info : conversations) {
            if (info.getId().equals(id)) return info;
        }
        return null;
    }
}
