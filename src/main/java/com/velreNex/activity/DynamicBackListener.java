/*
 * Header actions for the dynamic screen. The left button hides the keyboard and finishes the
 * screen, and the right button opens the question and answer publishing screen.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velreNex.widget.HeaderView;

class DynamicBackListener extends HeaderView.HeaderClickListener {
    final DynaimcActivity activity;

    DynamicBackListener(DynaimcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        InputMethodManager inputManager = (InputMethodManager)this.activity.getSystemService("input_method");
        // The keyboard is hidden through the clicked view's window token before finishing.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        this.activity.finish();
    }

    @Override
    public void onRightClick(View view) {
        // Started without finishing this screen, so returning from the new screen lands back here.
        Intent intent = new Intent(this.activity, CircleAskAnswerPublishActivity.class);
        this.activity.startActivity(intent);
    }
}
