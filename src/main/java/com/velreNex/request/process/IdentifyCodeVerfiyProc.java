/*
 * Only supplies an IdentifyCodeVerfiyModel. It keeps the base parse, so the model holds just the
 * success flag, code and msg.
 */
package com.velreNex.request.process;

import android.content.Context;

import com.velreNex.mode.IdentifyCodeVerfiyModel;
import com.velreNex.mode.RequestError;

/**
 * 效验码效验回复：只有 code、msg
 */
public class IdentifyCodeVerfiyProc extends RequestProcess {

	public IdentifyCodeVerfiyProc(Context context) {
		super(context);
	}

	@Override
	protected RequestError createMode() {
		return new IdentifyCodeVerfiyModel();
	}
}
