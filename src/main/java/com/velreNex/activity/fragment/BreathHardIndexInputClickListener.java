/*
 * Tapping the search box focuses the keyword field and asks the input method to show the soft
 * keyboard for it.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 搜索框点击时弹出软键盘
 */
class BreathHardIndexInputClickListener implements View.OnClickListener {
    final BreathHardIndexFragment fragment;

    BreathHardIndexInputClickListener(BreathHardIndexFragment breathHardIndexFragment) {
        fragment = breathHardIndexFragment;
    }

    public void onClick(View v) {
        // Focus comes first because showSoftInput only acts on the view that currently has input
        // focus. getActivity must be non-null, so the fragment has to be attached.
        fragment.keywordEdit.requestFocus();
        ((InputMethodManager) fragment.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE)).showSoftInput(
                fragment.keywordEdit, 0);
    }
}
