// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project: a plain stand-in, it plays nothing.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Keeps the options; build hands the url to the player. */
public class GSYVideoOptionBuilder {
    private String url;
    private boolean cacheWithPlay;
    private boolean isTouchWiget = true;

    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) { this.cacheWithPlay = cacheWithPlay; return this; }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) { this.isTouchWiget = isTouchWiget; return this; }

    /**
     * These setters ignore their argument in this stub, while the library's builder keeps each
     * option and applies it to the player in build.
     */
    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean isTouchWigetFull) { return this; }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) { return this; }

    public GSYVideoOptionBuilder setLooping(boolean looping) { return this; }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) { return this; }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) { return this; }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) { return this; }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) { return this; }

    public GSYVideoOptionBuilder setSeekRatio(float seekRatio) { return this; }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, cacheWithPlay, "");
        player.setIsTouchWiget(isTouchWiget);
    }
}
