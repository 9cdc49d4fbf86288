package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Routes a click on the header's back control to the fragment's goBack method. This class holds no
 * logic beyond that call.
 */
class CompileSeeDoctorBackListener extends HeaderView.HeaderClickListener {

    CompileSeeDoctorBackListener(CompileSeeDoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderClick(View v) {
        fragment.goBack();
    }

    final CompileSeeDoctorRecordFragment fragment;
}
