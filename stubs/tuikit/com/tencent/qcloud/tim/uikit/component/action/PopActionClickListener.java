// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
