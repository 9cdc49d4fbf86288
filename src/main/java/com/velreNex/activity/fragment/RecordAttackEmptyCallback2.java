/*
 * Dialog callback bound to the attack fragment that overrides nothing, so it keeps EmptyCallback's
 * behaviour.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class RecordAttackEmptyCallback2 extends DialogUtils.EmptyCallback<Void> {
	final RecordAttackFragment_new fragment;

	RecordAttackEmptyCallback2(RecordAttackFragment_new fragment) {
		this.fragment = fragment;
	}
}
