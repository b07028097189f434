// Stand-in for the IM SDK (com.tencent.imsdk.v2), written for this project: a plain stand-in for the IM cloud.
package com.tencent.imsdk.v2;

/** Offline push settings of a message: there is no push service here, so none are kept. */
public class V2TIMOfflinePushInfo {
}
