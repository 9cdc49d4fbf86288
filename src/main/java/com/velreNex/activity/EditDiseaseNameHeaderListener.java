/*
 * Header for the disease selection screen: the left button closes with no result, and the right
 * button returns the selected diseases to the caller and closes.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;

import com.velreNex.widget.HeaderView;

import java.io.Serializable;

class EditDiseaseNameHeaderListener extends HeaderView.HeaderClickListener {

    final EditDiseaseNameActivity activity;

    EditDiseaseNameHeaderListener(EditDiseaseNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent();
        // The list is cast to Serializable, so the activity's diseases list must be a serializable
        // list type or this throws.
        intent.putExtra("diseaselist", (Serializable) activity.diseases);
        // The result code is 123, so the caller must check for that exact value.
        activity.setResult(123, intent);
        activity.finish();
    }
}
