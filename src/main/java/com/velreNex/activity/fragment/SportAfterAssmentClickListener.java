/*
 * Forwards every click on its view to SportAfterAssmentFragment.showSevereTip and leaves the
 * response entirely to the fragment.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class SportAfterAssmentClickListener implements View.OnClickListener {

    final SportAfterAssmentFragment fragment;

    SportAfterAssmentClickListener(SportAfterAssmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showSevereTip();
    }

}
