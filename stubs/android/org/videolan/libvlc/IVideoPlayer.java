// Stand-in for org.videolan.libvlc.IVideoPlayer: the player LibVLC's video output reports its size to.
package org.videolan.libvlc;

public interface IVideoPlayer {
    void setSurfaceSize(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den);
}
