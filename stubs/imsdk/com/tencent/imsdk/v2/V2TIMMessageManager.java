// Stand-in for the IM SDK (com.tencent.imsdk.v2), written for this project: a plain stand-in for the IM cloud.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates messages and keeps the one-to-one histories on this machine, in memory (emptied when
 * the SDK is initialised): a message sent to a user is stored in the history with that user, sent
 * by the login user; the history reads back newest first. Callbacks are answered at once.
 */
public class V2TIMMessageManager {
    private final Map<String, List<V2TIMMessage>> histories = new HashMap<>();
    private int sent;

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new V2TIMCustomElem(data));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return new V2TIMMessage(new V2TIMVideoElem(videoFilePath, snapshotPath, duration));
    }

    /** Only one-to-one chats (receiver) are kept; a message resent to another user is stored there as a copy. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        if (message.msgID != null) {
            message = copy(message);
        }
        message.msgID = String.valueOf(++sent);
        message.sender = V2TIMManager.getInstance().getLoginUser();
        message.userID = receiver;
        message.timestamp = System.currentTimeMillis() / 1000;
        if (!histories.containsKey(receiver)) {
            histories.put(receiver, new ArrayList<>());
        }
        histories.get(receiver).add(message);
        if (callback != null) callback.onSuccess(message);
        return message.msgID;
    }

    /** Up to count messages with the user, newest first, older than lastMsg when it is given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> history = histories.containsKey(userID) ? histories.get(userID) : new ArrayList<>();
        int end = lastMsg == null ? history.size() : Math.max(history.indexOf(lastMsg), 0);
        List<V2TIMMessage> list = new ArrayList<>();
        for (int i = end - 1; i >= 0 && list.size() < count; i--) {
            list.add(history.get(i));
        }
        callback.onSuccess(list);
    }

    void delete(String userID) {
        histories.remove(userID);
    }

    void clear() {
        histories.clear();
        sent = 0;
    }

    private static V2TIMMessage copy(V2TIMMessage m) {
        switch (m.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT: return new V2TIMMessage(m.getTextElem());
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM: return new V2TIMMessage(m.getCustomElem());
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: return new V2TIMMessage(m.getImageElem());
            default: return new V2TIMMessage(m.getVideoElem());
        }
    }
}
