/*
 * Holds a RecordAttackFragment_new and adds no overrides, so dialog events get the behaviour
 * inherited from DialogUtils.EmptyCallback.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class RecordAttackEmptyCallback extends DialogUtils.EmptyCallback<Void> {
    final RecordAttackFragment_new fragment;

    RecordAttackEmptyCallback(RecordAttackFragment_new fragment) {
        super();
        this.fragment = fragment;
    }

}
