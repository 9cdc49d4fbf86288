/*
 * Runnable that, when run, asks the given AcuteBreakFragment to load its data, and holds no other
 * state.
 */
package com.velreNex.activity.fragment;

class AcuteBreakRunnable implements Runnable{
    final AcuteBreakFragment fragment;

    AcuteBreakRunnable(AcuteBreakFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run(){
        fragment.loadData();
    }
}
