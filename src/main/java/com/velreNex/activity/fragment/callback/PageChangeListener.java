/*
 * Contract for being told which page index has just been selected.
 */
package com.velreNex.activity.fragment.callback;

public interface PageChangeListener {
	void onPageSelected(int index);
}
