/*
 * After AuthOnItemLongClickListener lets a long press through, looks up the pressed attack record
 * and asks in a cancelable dialog whether to delete it.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.auth.AuthOnItemLongClickListener;
import com.velreNex.dao.RecordAttack;
import com.velreNex.util.DialogUtils;

class RecordAttackItemLongClickListener2 extends AuthOnItemLongClickListener {
	final RecordAttackFragment_new fragment;

	RecordAttackItemLongClickListener2(RecordAttackFragment_new fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public boolean onAuthorizedItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The record and position are taken now and stored in the delete callback, which acts on
		// them only if the user confirms.
		final RecordAttack record = this.fragment.adapter.getItem(position);
		// Cancelling the dialog leaves the record untouched; only onConfirm of
		// RecordAttackDeleteCallback2 starts the update.
		DialogUtils.showCancelableDialog(this.fragment.context, "提示信息", "确定要删除吗？",
				new RecordAttackDeleteCallback2(this, record, position));
		return false;
	}
}
