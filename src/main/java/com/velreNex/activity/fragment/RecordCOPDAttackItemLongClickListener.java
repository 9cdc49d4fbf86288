/*
 * After AuthOnItemLongClickListener lets a long press through, looks up the pressed COPD attack
 * record and asks in a cancelable dialog whether to delete it.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.auth.AuthOnItemLongClickListener;
import com.velreNex.dao.RecordAttack;
import com.velreNex.util.DialogUtils;

class RecordCOPDAttackItemLongClickListener extends AuthOnItemLongClickListener {
	final RecordCOPDAttackFragment fragment;

	RecordCOPDAttackItemLongClickListener(RecordCOPDAttackFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public boolean onAuthorizedItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The record and position are captured now and kept in the delete callback, which acts on
		// them only if the user confirms.
		final RecordAttack record = fragment.adapter.getItem(position);
		// Cancelling the dialog leaves the record untouched; only RecordCOPDAttackDeleteCallback's
		// onConfirm starts the update.
		DialogUtils.showCancelableDialog(fragment.context, "提示信息", "确定要删除吗？",
				new RecordCOPDAttackDeleteCallback(this, record, position));
		return false;
	}
}
