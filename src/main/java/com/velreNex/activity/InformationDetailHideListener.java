/*
 * Hides InformationDetailActivity's articleLayout on click. GONE also removes it from layout, so
 * the space it took is freed.
 */
package com.velreNex.activity;

import android.view.View;

class InformationDetailHideListener implements View.OnClickListener {
    final InformationDetailActivity activity;

    InformationDetailHideListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.articleLayout.setVisibility(View.GONE);
    }
}
