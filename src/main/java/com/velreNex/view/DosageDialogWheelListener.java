package com.velreNex.view;

import com.applibs.widget.spinnerwheel.AbstractWheel;
import com.applibs.widget.spinnerwheel.OnWheelChangedListener;

class DosageDialogWheelListener implements OnWheelChangedListener {

	final MedicineDosageDialog dialog;

	DosageDialogWheelListener(MedicineDosageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		dialog.selectedIndex = newValue;
	}
}
