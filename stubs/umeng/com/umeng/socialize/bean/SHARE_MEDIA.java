// Stand-in for the Umeng share SDK (com.umeng.socialize), written for this project: plain, nothing is shared.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
