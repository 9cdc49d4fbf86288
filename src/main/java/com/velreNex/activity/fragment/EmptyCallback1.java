/*
 * Holds a RecordAttackFragment1 and adds no overrides, so dialog events get the behaviour
 * inherited from DialogUtils.EmptyCallback.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class EmptyCallback1 extends DialogUtils.EmptyCallback<Void> {
    final RecordAttackFragment1 fragment;

    EmptyCallback1(RecordAttackFragment1 fragment) {
        super();
        this.fragment = fragment;
    }

}
