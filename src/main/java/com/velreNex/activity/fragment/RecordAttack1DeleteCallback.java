/*
 * Confirm handler for deleting an attack record in RecordAttackFragment1. It holds the record and
 * the list position captured at long-press time.
 */
package com.velreNex.activity.fragment;

import com.velreNex.dao.RecordAttack;
import com.velreNex.util.DialogUtils;

class RecordAttack1DeleteCallback extends DialogUtils.EmptyCallback {
    final RecordAttackFragment1ItemLongClickListener outer;
    final RecordAttack attack;
    final int position;

    RecordAttack1DeleteCallback(RecordAttackFragment1ItemLongClickListener outer, RecordAttack attack, int position) {
        super();
        this.outer = outer;
        this.attack = attack;
        this.position = position;
    }

    @Override
    public void onConfirm(Object object) {
        // Forwards to onConfirm(Void), which sends the update request.
        onConfirm((Void) object);
    }

    public void onConfirm(Void object) {
        // getId returns a boxed Long, and longValue throws NullPointerException if the record has
        // no id.
        outer.fragment.requestUpdate(attack.getId().longValue(),
                position);
    }
}
