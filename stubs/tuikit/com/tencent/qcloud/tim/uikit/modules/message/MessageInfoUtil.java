// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

/** Builds messages sent by this side (type 0 text, 32 image, 64 video), without the cloud's message object. */
public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        return build(0, text, null);
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        return build(32, "[图片]", uri.getPath());
    }

    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        MessageInfo info = build(64, "[视频]", videoPath);
        info.setImgWidth(width);
        info.setImgHeight(height);
        return info;
    }

    private static MessageInfo build(int type, String extra, String path) {
        MessageInfo info = new MessageInfo();
        info.setSelf(true);
        info.setMsgType(type);
        info.setExtra(extra);
        info.setDataPath(path);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }
}
