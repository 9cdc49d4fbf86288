/*
 * Decides from an hour of the day whether data may be submitted or cleared, using fixed hour
 * slots.
 */
package com.velreNex.step;

import android.util.Log;

/**
 * 同步时间段
 */

public class SyncTimeSlot {
    private static final String TAG = SyncTimeSlot.class.getName();
    public static SyncTimeSlot SLOT_12 = new SyncTimeSlot(12);
    public static SyncTimeSlot SLOT_18 = new SyncTimeSlot(18);
    public static SyncTimeSlot SLOT_22 = new SyncTimeSlot(22);
    public static SyncTimeSlot SLOT_0 = new SyncTimeSlot(0);
    public static SyncTimeSlot SLOT_24 = new SyncTimeSlot(24);

    private int hour;

    public SyncTimeSlot(int hour) {
        this.hour = hour;
    }

    public int getHour() {
        return hour;
    }

    /**
     * 当前小时是否处于12、18、22、0点开始的一小时内
     *
     * @param currHour 当前传递的时间节点小时数
     */
    public static boolean canSubmit(int currHour) {
        Log.i(TAG, "canSubmit currHour : " + currHour);
        // Hours are integers, so each range holds one hour: 12, 18, 22 or 0 give true, and 13
        // gives false.
        return (currHour >= SLOT_12.getHour() && currHour < SLOT_12.getHour() + 1) ||
                (currHour >= SLOT_18.getHour() && currHour < SLOT_18.getHour() + 1) ||
                (currHour >= SLOT_22.getHour() && currHour < SLOT_22.getHour() + 1) ||
                ((currHour >= SLOT_0.getHour() && currHour < SLOT_0.getHour() + 1)) ;
    }

    public static boolean canClearDbData(int currHour) {
        Log.i(TAG, "canClearDbData currHour : " + currHour);
        // True only for hour 1, since the hour must be above 0 and at most 1; for 0 it is false.
        return (currHour > SLOT_0.getHour() && currHour <= SLOT_0.getHour() + 1);
    }
}
