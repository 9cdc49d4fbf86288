/*
 * Click listener on the AuthOnClickListener base whose onAuthorizedClick is empty, so a click
 * reaching it changes nothing in RecordDiseaseFragment.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.view.View;

import com.velreNex.auth.AuthOnClickListener;

class RecordDiseaseClickListener extends AuthOnClickListener {

    final RecordDiseaseFragment fragment;

    RecordDiseaseClickListener(RecordDiseaseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onAuthorizedClick(View v) {
    }
}
