// Stand-in for the IM SDK (com.tencent.imsdk.v2), written for this project: a plain stand-in for the IM cloud.
package com.tencent.imsdk.v2;

/** Conversations are named "c2c_<userID>"; deleting one deletes its history. */
public class V2TIMConversationManager {
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        if (conversationID.startsWith("c2c_")) {
            V2TIMManager.getMessageManager().delete(conversationID.substring(4));
        }
        if (callback != null) callback.onSuccess();
    }
}
