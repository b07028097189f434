// Stand-in for the IM SDK (com.tencent.imsdk.v2), written for this project: a plain stand-in for the IM cloud.
package com.tencent.imsdk.v2;

/** One message: its element, and once sent its sender, receiver and time. */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    private final int elemType;
    private V2TIMTextElem textElem;
    private V2TIMCustomElem customElem;
    private V2TIMImageElem imageElem;
    private V2TIMVideoElem videoElem;
    String msgID;
    String sender;
    String userID;
    long timestamp;

    V2TIMMessage(V2TIMTextElem elem) { elemType = V2TIM_ELEM_TYPE_TEXT; textElem = elem; }
    V2TIMMessage(V2TIMCustomElem elem) { elemType = V2TIM_ELEM_TYPE_CUSTOM; customElem = elem; }
    V2TIMMessage(V2TIMImageElem elem) { elemType = V2TIM_ELEM_TYPE_IMAGE; imageElem = elem; }
    V2TIMMessage(V2TIMVideoElem elem) { elemType = V2TIM_ELEM_TYPE_VIDEO; videoElem = elem; }

    public int getElemType() { return elemType; }
    public V2TIMTextElem getTextElem() { return textElem; }
    public V2TIMCustomElem getCustomElem() { return customElem; }
    public V2TIMImageElem getImageElem() { return imageElem; }
    public V2TIMVideoElem getVideoElem() { return videoElem; }
    public String getMsgID() { return msgID; }
    public String getSender() { return sender; }
    /** The other side of a one-to-one chat. */
    public String getUserID() { return userID; }
    /** Seconds. */
    public long getTimestamp() { return timestamp; }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }
}
