/*
 * Opens MyAcuteMedicineActivity for result under request code 1, passing the fragment's current
 * chosenMedicines as "medicines1" and isHide as false. It then sets the remission backgrounds the
 * opposite way from AcuteMedicineClearClickListener.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.R;
import com.velreNex.activity.MyAcuteMedicineActivity;

class AcuteMedicineClickListener implements View.OnClickListener {
    final RecordAttackFragment1 fragment;

    AcuteMedicineClickListener(RecordAttackFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MyAcuteMedicineActivity.class);
        intent.putExtra("medicines1", fragment.chosenMedicines);
        intent.putExtra("isHide", false);
        fragment.startActivityForResult(intent, 1);

        // The backgrounds change as soon as the picker starts, before any result comes back under
        // request code 1.
        fragment.haveRemitTv.setBackgroundResource(R.drawable.acute_have);
        fragment.noRemitTv.setBackgroundResource(R.drawable.acute_nohave);
    }
}
