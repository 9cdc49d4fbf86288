/*
 * Dismisses the AlertDialog it was built with when the attached view is clicked, leaving the
 * fragment's values unchanged.
 */
package com.velreNex.activity.fragment;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener{

    final EverySportFragment fragment;
    final AlertDialog dialog;
    DialogCancelListener(EverySportFragment everySportFragment, AlertDialog alertDialog){
        fragment = everySportFragment;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View view){
        dialog.dismiss();
    }
}
