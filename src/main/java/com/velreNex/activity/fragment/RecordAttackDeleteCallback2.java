/*
 * Runs once the user confirms the delete dialog opened by RecordAttackItemLongClickListener2,
 * asking the attack fragment to update the record with this id at this list position.
 */
package com.velreNex.activity.fragment;

import com.velreNex.dao.RecordAttack;
import com.velreNex.util.DialogUtils;

class RecordAttackDeleteCallback2 extends DialogUtils.EmptyCallback {
	final RecordAttackItemLongClickListener2 listener;
	final RecordAttack attack;
	final int position;

	RecordAttackDeleteCallback2(RecordAttackItemLongClickListener2 listener, RecordAttack attack, int position) {
		this.listener = listener;
		this.attack = attack;
		this.position = position;
	}

	@Override
	public void onConfirm(Object o) {
		deleteRecord((Void) o);
	}

	public void deleteRecord(Void unused) {
		// getId().longValue() throws NullPointerException if the record has no id yet.
		this.listener.fragment.requestRecordUpdate(attack.getId().longValue(), position);
	}
}
