/*
 * Reopens the sport completion screen for a history item whose state is 0. It passes the item's
 * sport type and sub code and, when the recorded duration can be read, the minutes as useTime.
 * Items with any other state ignore the tap.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velreNex.activity.SportCompleteActivity;
import com.velreNex.dao.SportHistoryRecord;
import com.velreNex.util.AppUtils.StringUtil;

class SportHistoryClickListener implements View.OnClickListener {

    private final SportHistoryItemAdapter adapter;

    private final SportHistoryRecord.HistoryItem item;

    SportHistoryClickListener(final SportHistoryItemAdapter sportHistoryItemAdapter,
                              final SportHistoryRecord.HistoryItem item) {
        this.adapter = sportHistoryItemAdapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        if (item.getState() == 0) {
            Intent intent = new Intent(adapter.context, SportCompleteActivity.class);
            intent.putExtra("sporttype", item.getSportType());
            intent.putExtra("sportsubcode", item.getSportSubCode());
            if (!TextUtils.isEmpty(item.getUseTime())) {
                // Takes the text before "分钟", e.g. "25分钟" gives 25. Text without "分钟" or with a
                // non-numeric prefix leaves useTime unset.
                int end = item.getUseTime().indexOf("分钟");
                String time = end >= 0 ? item.getUseTime().substring(0, end) : null;
                if (time != null && StringUtil.isNumeric(time)) {
                    intent.putExtra("useTime", Integer.parseInt(time));
                }
            }

            // The screen starts whether or not a duration was attached.
            adapter.context.startActivity(intent);
        }

    }
}
