/*
 * Dialog callback for the COPD disease fragment: confirming calls saveDiary, and cancelling does
 * nothing.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class RecordCOPDRefreshCallback implements DialogUtils.Callback {
	final RecordCOPDDiseaseFragment fragment;

	RecordCOPDRefreshCallback(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(Object o) {
		// Both entry points cast their argument to Void, so only null passes the cast.
		onFinish((Void) o);
	}

	@Override
	public void onConfirm(Object o) {
		refreshData((Void) o);
	}

	public void onFinish(Void unused) {
	}

	public void refreshData(Void unused) {
		fragment.saveDiary();
	}
}
