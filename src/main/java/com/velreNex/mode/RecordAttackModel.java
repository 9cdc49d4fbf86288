/*
 * Result with a list of attack records, a refresh flag and a position, plus the fields inherited
 * from RequestError.
 */
package com.velreNex.mode;

import com.velreNex.dao.RecordAttack;
import java.util.ArrayList;
import java.util.List;

/**
 * 急性发作记录列表
 */
public class RecordAttackModel extends RequestError {

	public boolean isRefresh;
	public int position;
	public List<RecordAttack> attacks = new ArrayList<RecordAttack>();
}
