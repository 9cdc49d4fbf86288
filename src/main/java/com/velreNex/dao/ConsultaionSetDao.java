/*
 * Maps ConsultaionSet to the CONSULTAION_SET table for greenDAO. The static methods create and
 * drop the table, bindValues copies entity fields into an insert or update statement, and the
 * readEntity pair fills an entity from a cursor row. The Properties ordinals fix the column order,
 * and createTable, bindValues and readEntity must all follow it.
 */
package com.velreNex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CONSULTAION_SET.
 */
public class ConsultaionSetDao extends AbstractDao<ConsultaionSet, Long> {

	public static final String TABLENAME = "CONSULTAION_SET";

	/**
	 * Properties of entity ConsultaionSet.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinal i is the cursor offset within a row; the bind index is i+1 because SQLite
		 * parameters start at 1.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property VisitDateTime = new Property(1, String.class, "visitDateTime", false, "VISIT_DATE_TIME");
		public final static Property Interval = new Property(2, String.class, "interval", false, "INTERVAL");
		public final static Property RemindTime = new Property(3, String.class, "remindTime", false, "REMIND_TIME");
		public final static Property StartRemindTime = new Property(4, int.class, "startRemindTime", false, "START_REMIND_TIME");
	};

	public ConsultaionSetDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'CONSULTAION_SET' (" + //
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'VISIT_DATE_TIME' TEXT," + // 1: visitDateTime
				"'INTERVAL' TEXT," + // 2: interval
				"'REMIND_TIME' TEXT," + // 3: remindTime
				"'START_REMIND_TIME' INTEGER NOT NULL);"); // 4: startRemindTime
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONSULTAION_SET'");
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, ConsultaionSet entity) {
		// Clearing first means any null field is left unbound and so written as NULL, not as the
		// previous entity's value.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// A null id stays unbound, so SQLite assigns a new rowid to the INTEGER PRIMARY KEY
			// column.
			stmt.bindLong(1, id);
		}

		String visitDateTime = entity.getVisitDateTime();
		if (visitDateTime != null) {
			stmt.bindString(2, visitDateTime);
		}

		String interval = entity.getInterval();
		if (interval != null) {
			stmt.bindString(3, interval);
		}

		String remindTime = entity.getRemindTime();
		if (remindTime != null) {
			stmt.bindString(4, remindTime);
		}
		// Always bound, since the int field cannot be null and the column is NOT NULL.
		stmt.bindLong(5, entity.getStartRemindTime());
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The offset lets a row be read when the entity's columns start after other columns, as in
		// a joined query.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public ConsultaionSet readEntity(Cursor cursor, int offset) {
		ConsultaionSet entity = new ConsultaionSet();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, ConsultaionSet entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setVisitDateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setInterval(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setRemindTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		// Read without a null check because the column is declared NOT NULL.
		entity.setStartRemindTime(cursor.getInt(offset + 4));
	}

	@Override
	protected Long updateKeyAfterInsert(ConsultaionSet entity, long rowId) {
		// Writes the generated rowid back; an insert that got rowid 7 leaves entity.getId() equal
		// to 7.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(ConsultaionSet entity) {
		// Null-safe: a null entity, or one that was never inserted, yields a null key.
		return entity != null ? entity.getId() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
