package com.velreNex.dao.service;

import com.velreNex.FeeDoctorApplication;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.dao.AbstractDao;

/**
 * Hands out the DAOs of the application's DaoSession and one shared instance of each service.
 */
public class DaoFactory {
	private static DaoFactory instance;
	private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

	public static synchronized DaoFactory getInstance() {
		if (instance == null) {
			instance = new DaoFactory();
		}
		return instance;
	}

	public synchronized <T> T getService(Class<T> serviceClass) {
		Object service = services.get(serviceClass);
		if (service == null) {
			try {
				service = serviceClass.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("Cannot create " + serviceClass.getName(), e);
			}
			services.put(serviceClass, service);
		}
		return serviceClass.cast(service);
	}

	/** The session's DAO of the given class, found through its entity type. */
	public <T extends AbstractDao<?, ?>> T getDao(Class<T> daoClass) {
		Class<?> entityClass = (Class<?>) ((ParameterizedType) daoClass.getGenericSuperclass())
				.getActualTypeArguments()[0];
		return daoClass.cast(FeeDoctorApplication.getDaoSession().getDao(entityClass));
	}
}
