package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class IndexSelectCityHeaderListener extends HeaderView.HeaderClickListener {

    final IndexSelectCityActivity activity;

    IndexSelectCityHeaderListener(IndexSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        // Left header button closes the picker; no city is returned.
        activity.finish();
    }
}
