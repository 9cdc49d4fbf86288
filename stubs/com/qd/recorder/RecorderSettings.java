// Stand-in for the qd recorder library (com.qd.recorder, settings): default folder for recorded clips.
package com.qd.recorder;

import android.os.Environment;

public class RecorderSettings {
    public static final String VIDEO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/recorder/video/";
}
