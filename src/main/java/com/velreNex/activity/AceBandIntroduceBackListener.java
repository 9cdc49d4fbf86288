/*
 * Closes the band introduction screen when the header's left button is tapped, by finishing its
 * activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class AceBandIntroduceBackListener extends HeaderView.HeaderClickListener {
    final AceBandIntroduceActivity activity;

    AceBandIntroduceBackListener(AceBandIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        this.activity.finish();
    }
}
