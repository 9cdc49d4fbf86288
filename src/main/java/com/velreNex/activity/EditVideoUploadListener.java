/*
 * Starts a video upload when a thumbnail file exists, and otherwise shows an alert. The request
 * sends the current time as the video name, the description text and the thumbnail file, along
 * with the activity's file path.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.R;
import com.velreNex.request.UploadVideoRequest;
import com.velreNex.util.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

class EditVideoUploadListener implements View.OnClickListener {
    final EditVideoActivity activity;

    EditVideoUploadListener(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.thumbFile == null) {
            DialogUtils.showMessageRes(activity, R.string.upload_empty_alert);
        } else {

            HashMap<String, Object> params = new HashMap<String, Object>();
            // The pattern has minute precision in the default time zone, so two uploads in the
            // same minute get identical names.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String timeText = df.format(new Date(System
                    .currentTimeMillis()));
            params.put("videoname", timeText);
            params.put("videodes", activity.contentEdit.getText()
                    .toString());
            params.put("imagefile", activity.thumbFile);
            // Nothing here disables the button or tracks a running request, so each click starts a
            // new UploadVideoRequest.
            new UploadVideoRequest(activity.context, activity.filePath,
                    params).execute();
        }
    }
}
