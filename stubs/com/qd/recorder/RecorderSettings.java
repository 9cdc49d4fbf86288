// Stand-in for the qd recorder library (com.qd.recorder, obfuscated settings class): default folder for recorded clips.
package com.qd.recorder;

import android.os.Environment;

public class a {
    public static final String h = Environment.getExternalStorageDirectory().getAbsolutePath() + "/recorder/video/";
}
