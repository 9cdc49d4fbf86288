/*
 * Runs whenever the popup on KnowAskAnserDetailActivity is dismissed and hides detailLayout, so
 * the layout goes away however the popup closes.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.PopupWindow;

class KnowAskAnswerDetailDismissListener implements PopupWindow.OnDismissListener {
    final KnowAskAnserDetailActivity activity;

    KnowAskAnswerDetailDismissListener(KnowAskAnserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.detailLayout.setVisibility(View.GONE);
    }
}
