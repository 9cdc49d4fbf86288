/*
 * Click listener that hides the soft keyboard through the owning BaseFragment whenever its view is
 * tapped.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class BaseFragmentClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    BaseFragmentClickListener(BaseFragment baseFragment) {
        fragment = baseFragment;
    }

    public void onClick(View v) {
        fragment.hideKeyboard(fragment.context);
    }
}
