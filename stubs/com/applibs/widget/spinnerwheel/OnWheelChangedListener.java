// Stand-in for the in-house applibs spinner wheel: told when the wheel's current item changes.
package com.applibs.widget.spinnerwheel;

public interface OnWheelChangedListener {
	void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
