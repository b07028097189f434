// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written for this project: a plain stand-in for the IM cloud.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Builds messages sent by this side (type 0 text, 32 image, 64 video) over the IM SDK's message,
 * and reads one back from the SDK's history (a custom message is type 128).
 */
public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        return build(V2TIMManager.getMessageManager().createTextMessage(text), 0, text, null);
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        return build(V2TIMManager.getMessageManager().createImageMessage(uri.getPath()), 32, "[图片]", uri.getPath());
    }

    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createVideoMessage(videoPath, "mp4", (int) (duration / 1000), imgPath);
        MessageInfo info = build(msg, 64, "[视频]", videoPath);
        info.setImgWidth(width);
        info.setImgHeight(height);
        return info;
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage msg) {
        MessageInfo info;
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info = build(msg, 0, msg.getTextElem().getText(), null);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info = build(msg, 32, "[图片]", msg.getImageElem().getPath());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                info = build(msg, 64, "[视频]", msg.getVideoElem().getVideoPath());
                break;
            default:
                // Any element type other than text, image and video becomes type 128 in this stub,
                // unlike TUIKit, which gives sound, file, face and location messages their own
                // types.
                info = build(msg, 128, "[自定义消息]", null);
        }
        info.setSelf(msg.isSelf());
        info.setFromUser(msg.getSender());
        info.setMsgTime(msg.getTimestamp());
        return info;
    }

    private static MessageInfo build(V2TIMMessage msg, int type, String extra, String path) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setSelf(true);
        info.setMsgType(type);
        info.setExtra(extra);
        info.setDataPath(path);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }
}
