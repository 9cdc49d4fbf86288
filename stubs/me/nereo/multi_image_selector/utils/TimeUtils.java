// Stand-in for the multi image selector library (me.nereo.multi_image_selector): date label of a picture.
package me.nereo.multi_image_selector.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** time is the media store's date added, in seconds. */
    public static String timeFormat(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time * 1000));
    }
}
