// Stand-in for the IM SDK (com.tencent.imsdk.v2), written for this project: a plain stand-in for the IM cloud.
package com.tencent.imsdk.v2;

/** Connection events: there is no cloud here, so none come. */
public abstract class V2TIMSDKListener {
}
