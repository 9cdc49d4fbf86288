/*
 * Confirms the number typed into a step dialog and stores it on the fragment according to
 * keyView's id, as the target, highest or real step count. Each stored value is mirrored into its
 * matching text view. Empty input shows a prompt and leaves the dialog open.
 */
package com.velreNex.activity.fragment;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

class StepTargetConfirmListener implements View.OnClickListener{

    final EverySportFragment fragment;
    final TextView inputView;
    final TextView keyView;
    final AlertDialog dialog;

    StepTargetConfirmListener(EverySportFragment everySportFragment, TextView inputTextView, TextView keyTextView, AlertDialog alertDialog){
        fragment = everySportFragment;
        inputView = inputTextView;
        keyView = keyTextView;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view){
        if (!TextUtils.isEmpty(inputView.getText().toString())){
            // The input must be plain digits within int range, or Integer.parseInt throws.
            int number = Integer.parseInt(inputView.getText().toString());
            // These are independent checks, so an id matching none of them still dismisses the
            // dialog without storing anything.
            if (keyView.getId() == R.id.target_stepnumber_tv)
            {
                fragment.exerciseAim = number;
                fragment.targetStepView.setText(number + "");
            }
            if (keyView.getId() == R.id.highest_stepnumber_tv)
            {
                fragment.exerciseMost = number;
                fragment.highestStepView.setText(number + "");
            }
            if (keyView.getId() == R.id.real_stepnumber_tv)
            {
                fragment.exerciseAmount = number;
                fragment.realStepView.setText(number + "");
            }
            dialog.dismiss();
        } else
        {
            DialogUtils.showMessage(fragment.context, "请输入数字");
        }
    }

}
