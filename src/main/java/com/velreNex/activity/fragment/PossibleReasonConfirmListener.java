/*
 * Confirms the reason selection. It puts the host PossibleReasonActivity's reasons list into a
 * result intent under "reasons", sets result code 200 and finishes the activity, so the list
 * returns to the screen that started it for result.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.PossibleReasonActivity;

class PossibleReasonConfirmListener implements View.OnClickListener {
    final PossibleReasonFragment fragment;

    PossibleReasonConfirmListener(PossibleReasonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("reasons", ((PossibleReasonActivity)fragment.getActivity()).reasons);
        fragment.getActivity().setResult(200, intent);
        fragment.getActivity().finish();
    }
}
