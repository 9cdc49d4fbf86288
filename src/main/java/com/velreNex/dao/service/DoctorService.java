/*
 * Wraps the session's DoctorDao to read the stored doctors matching one title and to write a list
 * back in a single transaction.
 */
package com.velreNex.dao.service;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.dao.Doctor;
import com.velreNex.dao.DoctorDao;

import java.util.List;

/**
 * Local cache of the doctor list, kept per title (职称).
 */
public class DoctorService {
	private final DoctorDao doctorDao = FeeDoctorApplication.getDaoSession().getDoctorDao();

	public List<Doctor> queryByTitle(String title) {
		return doctorDao.queryBuilder().where(DoctorDao.Properties.Title.eq(title)).list();
	}

	public void save(List<Doctor> doctors) {
		// Replaces rows that have matching keys, so saving the same list twice leaves no
		// duplicates.
		doctorDao.insertOrReplaceInTx(doctors);
	}
}
