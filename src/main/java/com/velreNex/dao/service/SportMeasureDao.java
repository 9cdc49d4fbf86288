/*
 * greenDAO access object for SportMeasure step records in the SPORT_MEASURE table, plus three
 * per-day queries. Schema creation, statement binding, cursor reading and key write-back all
 * follow one column order, _id at 0 through KILOMETER at 6, which the Properties ordinals mirror.
 * The queries match the STEPDATE string exactly, so callers must pass the same date text that was
 * stored.
 */
package com.velreNex.dao.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.velreNex.dao.DaoSession;
import com.velreNex.dao.SportMeasure;
import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SPORT_MEASURE.
 */
public class SportMeasureDao extends AbstractDao<SportMeasure, Long> {

	public static final String TABLENAME = "SPORT_MEASURE";

	/**
	 * Properties of entity SportMeasure.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Datetime = new Property(1, String.class, "datetime", false, "DATETIME");
		public final static Property Stepdate = new Property(2, String.class, "stepdate", false, "STEPDATE");
		public final static Property Steptime = new Property(3, String.class, "steptime", false, "STEPTIME");
		public final static Property Stephour = new Property(4, int.class, "stephour", false, "STEPHOUR");
		public final static Property Steps = new Property(5, int.class, "steps", false, "STEPS");
		public final static Property Kilometer = new Property(6, float.class, "kilometer", false, "KILOMETER");
	};

	public SportMeasureDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// KILOMETER is REAL to hold the float field; the three primitive-backed columns are NOT
		// NULL.
		db.execSQL("CREATE TABLE " + constraint + "'SPORT_MEASURE' (" + //
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'DATETIME' TEXT," + // 1: datetime
				"'STEPDATE' TEXT," + // 2: stepdate
				"'STEPTIME' TEXT," + // 3: steptime
				"'STEPHOUR' INTEGER NOT NULL," + // 4: stephour
				"'STEPS' INTEGER NOT NULL," + // 5: steps
				"'KILOMETER' REAL NOT NULL);"); // 6: kilometer
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SPORT_MEASURE'");
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, SportMeasure entity) {
		// Resets old bindings so a null string field leaves its parameter NULL.
		stmt.clearBindings();

		Long id = entity.getId();
		// An unbound _id lets SQLite assign the row id on insert.
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String datetime = entity.getDatetime();
		if (datetime != null) {
			stmt.bindString(2, datetime);
		}

		String stepdate = entity.getStepdate();
		if (stepdate != null) {
			stmt.bindString(3, stepdate);
		}

		String steptime = entity.getSteptime();
		if (steptime != null) {
			stmt.bindString(4, steptime);
		}
		// Primitives are always bound at their ordinal plus one, e.g. steps at ordinal 5 binds to
		// index 6.
		stmt.bindLong(5, entity.getStephour());
		stmt.bindLong(6, entity.getSteps());
		// The float widens to double here, and getFloat narrows it back on read.
		stmt.bindDouble(7, entity.getKilometer());
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public SportMeasure readEntity(Cursor cursor, int offset) {
		SportMeasure entity = new SportMeasure();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, SportMeasure entity, int offset) {
		// offset is the first column of this entity in the row; with offset 0, steps come from
		// column 5.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setDatetime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setStepdate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setSteptime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setStephour(cursor.getInt(offset + 4));
		entity.setSteps(cursor.getInt(offset + 5));
		entity.setKilometer(cursor.getFloat(offset + 6));
	}

	@Override
	protected Long updateKeyAfterInsert(SportMeasure entity, long rowId) {
		// Stores the new row id in the entity so it can be updated or deleted by key.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(SportMeasure entity) {
		return entity != null ? entity.getId() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	/** Records of one day (STEPDATE, yyyy-MM-dd), in insertion order. */
	public List<SportMeasure> queryListByDate(String date) {
		// Sorted by ascending _id; a date with no rows gives an empty list.
		return queryBuilder().where(Properties.Stepdate.eq(date)).orderAsc(Properties.Id).list();
	}

	/** The earliest record of the day, or null. */
	public SportMeasure queryFirstByDate(String date) {
		// DATETIME is TEXT, so the order is lexical: '9:05' would sort after '10:00' because '9' >
		// '1'. limit(1) stops unique() from throwing when several rows match, and no match gives
		// null.
		return queryBuilder().where(Properties.Stepdate.eq(date)).orderAsc(Properties.Datetime).limit(1).unique();
	}

	/** The latest record of the day, or null. */
	public SportMeasure queryLastByDate(String date) {
		// Sorted descending, so the greatest DATETIME string wins; equal strings are not
		// tie-broken by any other column.
		return queryBuilder().where(Properties.Stepdate.eq(date)).orderDesc(Properties.Datetime).limit(1).unique();
	}


}
