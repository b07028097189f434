// Stand-in for the TRTC video-call demo classes (com.tencent.liteav), written for this project: a plain stand-in for a device call.
package com.tencent.liteav.login;

import java.io.Serializable;

/** Who is called. */
public class UserModel implements Serializable {
    public String userId;
    public String userName;
    public String userSig;
}
