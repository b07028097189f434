// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
