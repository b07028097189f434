// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project: a plain stand-in, it plays nothing.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;
    private IPlayerInitSuccessListener playerInitSuccessListener;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** Kept; no player is set up, so it is never told. */
    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
        playerInitSuccessListener = listener;
    }

    /** The player now playing; none here, as nothing plays. */
    public Object listener() {
        return null;
    }

    /** No full-screen window is ever open here. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void releaseAllVideos() {
    }
}
