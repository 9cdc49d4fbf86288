/*
 * Opens PossibleReasonActivity for result under request code 2, passing the fragment's current
 * reasons list under "reasons". PossibleReasonConfirmListener sends the edited list back.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.PossibleReasonActivity;

class ReasonPickClickListener implements View.OnClickListener {
    final RecordAttackFragment1 fragment;

    ReasonPickClickListener(RecordAttackFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PossibleReasonActivity.class);
        intent.putParcelableArrayListExtra("reasons", fragment.reasons);
        fragment.startActivityForResult(intent, 2);
    }
}
