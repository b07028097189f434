// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project: a plain stand-in, it plays nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/** An empty frame that keeps the url and a play state (2 playing, 5 paused, 0 released). */
public class StandardGSYVideoPlayer extends GSYVideoView {
    private String url;
    private int currentState = -1;
    private VideoAllCallBack videoAllCallBack;
    // the title, back and full-screen views the real player has (not shown in this empty frame)
    private TextView titleTextView;
    private ImageView backButton;
    private ImageView fullscreenButton;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        initControls(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControls(context);
    }

    /** The title, back and full-screen controls: plain views, not added to the frame. */
    private void initControls(Context context) {
        titleTextView = new TextView(context);
        backButton = new ImageView(context);
        fullscreenButton = new ImageView(context);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    public void startPlayLogic() {
        currentState = 2;
    }

    public void onVideoPause() {
        currentState = 5;
    }

    public void onVideoResume() {
        currentState = 2;
    }

    public void release() {
        currentState = 0;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** This player itself (the real one may hand over to its full-screen copy). */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** No full-screen window here: answers this player. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }
}
