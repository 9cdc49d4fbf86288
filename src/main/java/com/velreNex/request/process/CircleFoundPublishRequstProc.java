/*
 * Supplies a PariseFoundModel and sets its isRefresh flag from the reply code: 0 gives true, any
 * other code gives false. Failed requests never reach parse, so isRefresh keeps whatever value the
 * model starts with.
 */
package com.velreNex.request.process;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.PariseFoundModel;
import com.velreNex.mode.RequestError;

/**
 * 圈子发布回复：发布成功时让列表刷新
 */
public class CircleFoundPublishRequstProc extends RequestProcess {

	public CircleFoundPublishRequstProc(Context context) {
		super(context);
	}

	@Override
	protected RequestError createMode() {
		return new PariseFoundModel();
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		((PariseFoundModel) mode).isRefresh = mode.code == 0;
	}
}
