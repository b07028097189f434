// Stand-in for the IM SDK (com.tencent.imsdk.v2), written for this project: a plain stand-in for the IM cloud.
package com.tencent.imsdk.v2;

/** The picture's local file: nothing is uploaded. */
public class V2TIMImageElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
