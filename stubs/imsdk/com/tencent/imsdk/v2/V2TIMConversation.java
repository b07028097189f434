// Stand-in for the IM SDK (com.tencent.imsdk.v2), written for this project: a plain stand-in for the IM cloud.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
}
