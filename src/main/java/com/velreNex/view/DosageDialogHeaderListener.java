package com.velreNex.view;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * 左键取消；右键把选中的数量写到行的数量文字上后关闭
 */
class DosageDialogHeaderListener extends HeaderView.HeaderClickListener {

	final MedicineDosageDialog dialog;

	DosageDialogHeaderListener(MedicineDosageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onLeftClick(View view) {
		dialog.dismiss();
	}

	@Override
	public void onRightClick(View view) {
		if (dialog.listener != null) {
			dialog.listener.countText.setText(dialog.dosageItems.get(dialog.selectedIndex));
		}
		dialog.dismiss();
	}
}
