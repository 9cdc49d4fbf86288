/*
 * Dialog callback for the disease record fragment: confirming calls submit, and cancelling does
 * nothing.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class RecordDiseaseRefreshCallback implements DialogUtils.Callback {
	final RecordDiseaseFragment fragment;

	RecordDiseaseRefreshCallback(RecordDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(Object o) {
		// Both entry points cast their argument to Void, so only null passes the cast.
		onDone((Void) o);
	}

	@Override
	public void onConfirm(Object o) {
		refreshData((Void) o);
	}

	public void onDone(Void unused) {
	}

	public void refreshData(Void unused) {
		fragment.submit();
	}

}
