/*
 * Runnable that reruns the question fragment's loadData as is, without changing index, pullType or
 * the loading flag.
 */
package com.velreNex.activity.fragment;

class AskAnswerReloadRunnable implements Runnable {

    final CircleAskAnswerFragment fragment;

    AskAnswerReloadRunnable(CircleAskAnswerFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        fragment.loadData();
    }

}
