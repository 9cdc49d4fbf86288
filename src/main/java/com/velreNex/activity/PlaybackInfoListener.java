/*
 * Returns true, marking the event handled, only for the video-rendering-start info event. Every
 * other info event returns false.
 */
package com.velreNex.activity;

import android.media.MediaPlayer;

class PlaybackInfoListener implements MediaPlayer.OnInfoListener {
    final VideoPlayPreparedListener owner;

    PlaybackInfoListener(VideoPlayPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;
    }
}
