/*
 * Once the media player is prepared, attaches a fresh PreparedInfoListener so rendering-start info
 * events are reported as handled.
 */
package com.velreNex.activity;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayActivity2 activity;

    VideoPreparedListener(VideoPlayActivity2 activity) {
        this.activity = activity;
    }

    public void onPrepared(MediaPlayer mp) {
        mp.setOnInfoListener(new PreparedInfoListener(this));
    }
}
