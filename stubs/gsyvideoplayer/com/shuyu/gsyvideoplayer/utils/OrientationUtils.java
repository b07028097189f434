// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project: a plain stand-in, it plays nothing.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Rotation-driven full screen: keeps its enabled flag; this host never rotates. */
public class OrientationUtils {
    private boolean enable = true;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player, Object orientationOption) {
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
