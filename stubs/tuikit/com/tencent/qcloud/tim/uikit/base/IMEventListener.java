// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.base;

/** IM events; the stand-in's cloud never sends any. */
public abstract class IMEventListener {
    public void onForceOffline() {
    }
}
