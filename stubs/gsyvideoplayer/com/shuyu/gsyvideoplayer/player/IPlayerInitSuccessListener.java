// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project: a plain stand-in, it plays nothing.
package com.shuyu.gsyvideoplayer.player;

/** Told when a player has initialised (the stand-in's players never do). */
public interface IPlayerInitSuccessListener {
    void onPlayerInitSuccess(Object player, Object model);
}
