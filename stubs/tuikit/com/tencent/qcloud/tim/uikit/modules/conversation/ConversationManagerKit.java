// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.modules.conversation;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** No messages ever arrive, so none are unread. */
    public int getUnreadTotal() {
        return 0;
    }
}
