// Stand-in for the AceBand wristband SDK: Bluetooth debug log.
package com.xiaoqu.aceband.ble.util;

import android.util.Log;

public class DebugUtil {
    public static void logBle(String message) {
        Log.d("AceBandBle", message);
    }
}
