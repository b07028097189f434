// Stand-in for the IM SDK (com.tencent.imsdk.v2), written for this project: a plain stand-in for the IM cloud.
package com.tencent.imsdk.v2;

/** SDK settings (log level and the like): none are read here. */
public class V2TIMSDKConfig {
}
