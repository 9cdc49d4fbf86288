/*
 * Opens UseMedicineAfterActivity for result under request code 3, passing the fragment's
 * useAfterState as the "state" extra. The fragment receives the answer under that same request
 * code.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.UseMedicineAfterActivity;

class UseMedicineClickListener implements View.OnClickListener {
    final RecordAttackFragment1 fragment;

    UseMedicineClickListener(RecordAttackFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), UseMedicineAfterActivity.class);
        intent.putExtra("state", fragment.useAfterState);
        fragment.startActivityForResult(intent, 3);
    }
}
