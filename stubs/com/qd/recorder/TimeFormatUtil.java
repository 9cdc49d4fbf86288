// Stand-in for the qd recorder library (com.qd.recorder): recording time as mm:ss.
package com.qd.recorder;

import java.util.Locale;

public class TimeFormatUtil {
    /** The app counts its timer in milliseconds: 65000 gives "01:05". */
    public static String formatLongToTimeStr(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
