package com.velreNex.activity.fragment;

import com.velreNex.mode.CopdHealthLogModel;
import com.velreNex.util.AppUtils;

import java.text.ParseException;
import java.util.Comparator;

/**
 * Orders health log entries by their date strings, newest first. Each string is parsed with
 * AppUtils.dateFormat, and an entry with a later date sorts before an earlier one.
 */
class HealthLogDateComparator implements Comparator {

    HealthLogDateComparator(CopdHealthLogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // The raw Comparator casts both arguments, so sorting a list that holds anything other
        // than HealthLog throws ClassCastException.
        return compareDates((CopdHealthLogModel.HealthLog) lhs, (CopdHealthLogModel.HealthLog) rhs);
    }

    public int compareDates(CopdHealthLogModel.HealthLog o1, CopdHealthLogModel.HealthLog o2) {
        // Equal dates fail both tests below and keep the result 0.
        int ret = 0;
        String dateTime1 = o1.date;
        String dateTime2 = o2.date;
        try {
            // Example: if o1's date parses to the day after o2's, after is true and ret is -1, so
            // o1 is placed ahead of o2.
            if (AppUtils.dateFormat.parse(dateTime1).after(
                    AppUtils.dateFormat.parse(dateTime2))) {
                ret = -1;
            } else if (AppUtils.dateFormat.parse(dateTime1).before(
                    AppUtils.dateFormat.parse(dateTime2))) {
                ret = 1;
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
            ret = 0;
        }
        return ret;
    }

    final CopdHealthLogDetailFragment fragment;
}
