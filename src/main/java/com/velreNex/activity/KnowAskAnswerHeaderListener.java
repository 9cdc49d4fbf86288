/*
 * Closes KnowAskAnsewerActivity when the header's left button is pressed; other header buttons
 * keep HeaderClickListener's behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class KnowAskAnswerHeaderListener extends HeaderView.HeaderClickListener {
    final KnowAskAnsewerActivity activity;

    KnowAskAnswerHeaderListener(KnowAskAnsewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

}
