// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk), the renderer under GSYVideoPlayer, written for this project: a plain stand-in.
package tv.danmaku.ijk.media.player;

/** The media player a player-init listener is told about. */
public interface IMediaPlayer {
}
