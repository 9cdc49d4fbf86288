/*
 * VideoPreparedListener installs this listener. It returns true, handled, only for the
 * video-rendering-start info event and false for all others.
 */
package com.velreNex.activity;

import android.media.MediaPlayer;

class PreparedInfoListener implements MediaPlayer.OnInfoListener {
    final VideoPreparedListener parent;

    PreparedInfoListener(VideoPreparedListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;
    }
}
