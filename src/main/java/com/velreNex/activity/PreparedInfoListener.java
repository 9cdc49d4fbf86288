package com.velreNex.activity;

import android.media.MediaPlayer;

class PreparedInfoListener implements MediaPlayer.OnInfoListener {
    final VideoPreparedListener parent;

    PreparedInfoListener(VideoPreparedListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        // True only for rendering start, so other info events stay unhandled.
        return i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;
    }
}
