/*
 * Holds one instance of each of the five DAOs for a single session. For each DAO, the constructor
 * copies its shared config, gives the copy its own identity scope, builds the DAO over it and
 * registers it under its entity class. The getters then hand out those same instances.
 */
package com.velreNex.dao;

import android.database.sqlite.SQLiteDatabase;

import com.velreNex.dao.service.SportMeasureDao;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

	private final DaoConfig doctorDaoConfig;
	private final DaoConfig sportMeasureDaoConfig;
	private final DaoConfig useMedicineStateDaoConfig;
	private final DaoConfig useMedicineSetDaoConfig;
	private final DaoConfig consultaionSetDaoConfig;

	private final DoctorDao doctorDao;
	private final SportMeasureDao sportMeasureDao;
	private final UseMedicineStateDao useMedicineStateDao;
	private final UseMedicineSetDao useMedicineSetDao;
	private final ConsultaionSetDao consultaionSetDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Cloning keeps this session's identity scope apart from the master's shared configs and
		// from other sessions; a class not registered in DaoMaster makes get return null, and this
		// line throws.
		doctorDaoConfig = daoConfigMap.get(DoctorDao.class).clone();
		doctorDaoConfig.initIdentityScope(type);

		sportMeasureDaoConfig = daoConfigMap.get(SportMeasureDao.class).clone();
		sportMeasureDaoConfig.initIdentityScope(type);

		useMedicineStateDaoConfig = daoConfigMap.get(UseMedicineStateDao.class).clone();
		useMedicineStateDaoConfig.initIdentityScope(type);

		useMedicineSetDaoConfig = daoConfigMap.get(UseMedicineSetDao.class).clone();
		useMedicineSetDaoConfig.initIdentityScope(type);

		consultaionSetDaoConfig = daoConfigMap.get(ConsultaionSetDao.class).clone();
		consultaionSetDaoConfig.initIdentityScope(type);

		doctorDao = new DoctorDao(doctorDaoConfig, this);
		sportMeasureDao = new SportMeasureDao(sportMeasureDaoConfig, this);
		useMedicineStateDao = new UseMedicineStateDao(useMedicineStateDaoConfig, this);
		useMedicineSetDao = new UseMedicineSetDao(useMedicineSetDaoConfig, this);
		consultaionSetDao = new ConsultaionSetDao(consultaionSetDaoConfig, this);

		// Registration maps each entity class to its DAO, so session-level calls such as insert or
		// load can find the DAO from the object's class.
		registerDao(Doctor.class, doctorDao);
		registerDao(SportMeasure.class, sportMeasureDao);
		registerDao(UseMedicineState.class, useMedicineStateDao);
		registerDao(UseMedicineSet.class, useMedicineSetDao);
		registerDao(ConsultaionSet.class, consultaionSetDao);
	}

	public DoctorDao getDoctorDao() {
		return doctorDao;
	}

	public SportMeasureDao getSportMeasureDao() {
		return sportMeasureDao;
	}

	public UseMedicineStateDao getUseMedicineStateDao() {
		return useMedicineStateDao;
	}

	public UseMedicineSetDao getUseMedicineSetDao() {
		return useMedicineSetDao;
	}

	public ConsultaionSetDao getConsultaionSetDao() {
		return consultaionSetDao;
	}

}
