// Stand-in for the IM SDK (com.tencent.imsdk.v2), written for this project: a plain stand-in for the IM cloud.
package com.tencent.imsdk.v2;

/** There is no friend list in a cloud here: setting a friend's info succeeds at once. */
public class V2TIMFriendshipManager {
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        if (callback != null) callback.onSuccess();
    }
}
