/*
 * Finishes WebTestActivity when the header's left button is tapped. The other header callbacks are
 * whatever HeaderView.HeaderClickListener provides.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class HeaderBackListener extends HeaderView.HeaderClickListener {
    final WebTestActivity activity;

    HeaderBackListener(WebTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        this.activity.finish();
    }
}
