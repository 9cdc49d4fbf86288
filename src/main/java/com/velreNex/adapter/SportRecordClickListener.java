package com.velreNex.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velreNex.activity.SportCompleteActivity;
import com.velreNex.mode.SportRecord;
import com.velreNex.util.AppUtils;

/**
 * Opens SportCompleteActivity for the clicked sport record.
 */
class SportRecordClickListener implements View.OnClickListener {
    final SportHistoryItemAdapter holder;
    final SportRecord rec;

    SportRecordClickListener(SportHistoryItemAdapter holder, SportRecord rec) {
        this.holder = holder;
        this.rec = rec;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.context, SportCompleteActivity.class);
        intent.putExtra("sportsubcode", rec.getSportsubcode());
        // sporttype must be a numeric string. A null or non-numeric value throws
        // NumberFormatException before the activity starts.
        intent.putExtra("sporttype", Integer.parseInt(rec.getSporttype()));
        if (!TextUtils.isEmpty(rec.getRecordlength())) {
            // recordlength must contain "分钟", or indexOf returns -1 and substring throws. For
            // example, "30分钟" gives "30".
            String useT = rec.getRecordlength().substring(0, rec.getRecordlength().indexOf("分钟"));
            // When the prefix is not all digits, useTime is left out of the intent.
            if (AppUtils.StringUtil.isNumeric(useT)) { // Make sure the given string is all numbers.
                intent.putExtra("useTime", Integer.parseInt(useT));
            }
        }
        holder.context.startActivity(intent);
    }
}
