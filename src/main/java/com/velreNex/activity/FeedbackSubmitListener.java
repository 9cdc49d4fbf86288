/*
 * Rejects blank feedback with an inline message, and otherwise calls submitFeedback on the
 * activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.contentEditText.getText().toString();
        // The content read here is only checked with isBlank. It is not passed on to
        // submitFeedback.
        if (AppUtils.StringUtil.isBlank(content)) {
            DialogUtils.showMessage(activity, "请填写反馈内容");
        } else {
            activity.submitFeedback();
        }
    }
}
