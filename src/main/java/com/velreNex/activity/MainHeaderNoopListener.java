/*
 * Header callback with an empty body in every method. MainTabSelectListener installs it when tab 3
 * is selected, so header clicks on that tab do nothing.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class MainHeaderNoopListener implements HeaderView.HeaderClickCallback {
    final MainTabSelectListener parent;

    MainHeaderNoopListener(MainTabSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void onValueSelected(int value) {
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightTextClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onLeftClick(View v) {
    }
}
