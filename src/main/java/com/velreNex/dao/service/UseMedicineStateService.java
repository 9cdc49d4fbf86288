/*
 * Saves states with insertOrReplace: an existing id overwrites that row, and a null id inserts a
 * new one.
 */
package com.velreNex.dao.service;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.dao.UseMedicineState;
import com.velreNex.dao.UseMedicineStateDao;

public class UseMedicineStateService {
	private final UseMedicineStateDao stateDao = FeeDoctorApplication.getDaoSession().getUseMedicineStateDao();

	public void save(UseMedicineState state) {
		stateDao.insertOrReplace(state);
	}
}
