/*
 * Runs once the user confirms the delete dialog opened by RecordCOPDAttackItemLongClickListener,
 * asking the COPD attack fragment to update the record with this id at this list position.
 */
package com.velreNex.activity.fragment;

import com.velreNex.dao.RecordAttack;
import com.velreNex.util.DialogUtils;

class RecordCOPDAttackDeleteCallback extends DialogUtils.EmptyCallback {
	final RecordCOPDAttackItemLongClickListener listener;
	final RecordAttack attack;
	final int position;

	RecordCOPDAttackDeleteCallback(RecordCOPDAttackItemLongClickListener listener, RecordAttack attack, int position) {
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
		listener.fragment.requestRecordUpdate(attack.getId().longValue(), position);
	}
}
