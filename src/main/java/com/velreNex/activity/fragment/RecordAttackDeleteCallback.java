/*
 * Confirm handler for the delete dialog in RecordAttackFragment_new. It holds the record and its
 * list position from the long press.
 */
package com.velreNex.activity.fragment;

import com.velreNex.dao.RecordAttack;
import com.velreNex.util.DialogUtils;

class RecordAttackDeleteCallback extends DialogUtils.EmptyCallback {
    final RecordAttackItemLongClickListener outer;
    final RecordAttack attack;
    final int position;

    RecordAttackDeleteCallback(RecordAttackItemLongClickListener outer, RecordAttack attack, int position) {
        super();
        this.outer = outer;
        this.attack = attack;
        this.position = position;
    }

    @Override
    public void onConfirm(Object object) {
        // Forwards to onConfirm(Void), which starts the delete request.
        onConfirm((Void) object);
    }

    public void onConfirm(Void object) {
        // The record's id and the stored position go to requestRecordUpdate; longValue throws
        // NullPointerException if getId returns null.
        outer.fragment.requestRecordUpdate(attack.getId().longValue(), position);
    }
}
