/*
 * Dialog callback bound to the COPD attack fragment that overrides nothing, so it keeps
 * EmptyCallback's behaviour.
 */
package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

class RecordCOPDEmptyCallback extends DialogUtils.EmptyCallback<Void> {
	final RecordCOPDAttackFragment fragment;
	
	RecordCOPDEmptyCallback(RecordCOPDAttackFragment fragment){
		this.fragment = fragment;
	}
}
