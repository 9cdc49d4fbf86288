package com.velreNex.activity;

/**
 * Holds the one controller of the medication monitor ("zhijiandu"), made on first use, i.e. once
 * the monitor has answered the handshake.
 */
class BaseHeaderRequest {
	private static BaseHeaderRequest zhiJianduController;

	static synchronized BaseHeaderRequest getZhiJianduController() {
		if (zhiJianduController == null) {
			zhiJianduController = new BaseHeaderRequest();
		}
		return zhiJianduController;
	}
}
