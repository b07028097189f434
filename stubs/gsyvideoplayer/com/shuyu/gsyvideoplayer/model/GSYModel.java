// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project: a plain stand-in, it plays nothing.
package com.shuyu.gsyvideoplayer.model;

/** The model of the video being played: the url. */
public class GSYModel {
    private final String url;

    public GSYModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
