package com.velreNex.util;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.velreNex.adapter.DialogListItemAdapter;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final AlertDialog dialog;
	final DialogUtils.Callback<DialogUtils.DialogListItem> callback;
	final DialogListItemAdapter adapter;

	ListItemClickListener(AlertDialog dialog, DialogUtils.Callback<DialogUtils.DialogListItem> callback, DialogListItemAdapter adapter) {
		this.dialog = dialog;
		this.callback = callback;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		callback.onConfirm(adapter.getItem(position));
	}
}
