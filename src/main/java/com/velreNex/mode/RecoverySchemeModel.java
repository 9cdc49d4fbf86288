/*
 * Result holding a recovery-scheme list, which starts empty, and a needupdate string reached
 * through its accessors.
 */
package com.velreNex.mode;

import com.velreNex.dao.RecoveryScheme;
import java.util.ArrayList;
import java.util.List;

/**
 * 康复方案列表
 */
public class RecoverySchemeModel extends RequestError {

	public List<RecoveryScheme> recoverySchemes = new ArrayList<RecoveryScheme>();
	private String needupdate;

	public String getNeedupdate() {
		return needupdate;
	}

	public void setNeedupdate(String needupdate) {
		this.needupdate = needupdate;
	}
}
