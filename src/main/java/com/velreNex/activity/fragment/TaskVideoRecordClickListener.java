/*
 * Before recording starts, shows an alert advising WiFi because video files can be large. The
 * recorder opens only through TaskVideoRecordCallback.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.util.DialogUtils;

class TaskVideoRecordClickListener implements View.OnClickListener {

    final TaskVideoFragment fragment;

    TaskVideoRecordClickListener(TaskVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showYellowAlertDialog(fragment.context, "提示", "因为视频文件可能较大，建议在WIFI环境下拍摄并上传", false,new TaskVideoRecordCallback(this));
    }

}
