/*
 * greenDAO data access object that keeps UseMedicineState records in the USE_MEDICINE_STATE table.
 * createTable and dropTable handle the schema. The overridden hooks convert between entity fields
 * and rows using one column order: _id at 0, USE_MEDICINE_SET_ID at 1, CURRENT_DATE at 2, USETIME
 * at 3 and STATE at 4. Statement parameters are 1-based and cursor offsets are 0-based, so each
 * binding index is that position plus one.
 */
package com.velreNex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USE_MEDICINE_STATE.
 */
public class UseMedicineStateDao extends AbstractDao<UseMedicineState, Long> {

	public static final String TABLENAME = "USE_MEDICINE_STATE";

	/**
	 * Properties of entity UseMedicineState.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinals follow the column order in createTable; Id alone is the primary key.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property UseMedicineSetId = new Property(1, Long.class, "useMedicineSetId", false, "USE_MEDICINE_SET_ID");
		public final static Property CurrentDate = new Property(2, String.class, "currentDate", false, "CURRENT_DATE");
		public final static Property Usetime = new Property(3, String.class, "usetime", false, "USETIME");
		public final static Property State = new Property(4, int.class, "state", false, "STATE");
	};

	public UseMedicineStateDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Only STATE is NOT NULL; USE_MEDICINE_SET_ID is a plain INTEGER with no foreign key, so
		// it may hold an id that has no matching setting row.
		db.execSQL("CREATE TABLE " + constraint + "'USE_MEDICINE_STATE' (" + //
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'USE_MEDICINE_SET_ID' INTEGER," + // 1: useMedicineSetId
				"'CURRENT_DATE' TEXT," + // 2: currentDate
				"'USETIME' TEXT," + // 3: usetime
				"'STATE' INTEGER NOT NULL);"); // 4: state
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USE_MEDICINE_STATE'");
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, UseMedicineState entity) {
		// Clears old values so null fields below stay NULL rather than repeat an earlier binding.
		stmt.clearBindings();

		Long id = entity.getId();
		// An unbound _id lets SQLite assign the row id on insert.
		if (id != null) {
			stmt.bindLong(1, id);
		}

		Long useMedicineSetId = entity.getUseMedicineSetId();
		if (useMedicineSetId != null) {
			stmt.bindLong(2, useMedicineSetId);
		}

		String currentDate = entity.getCurrentDate();
		if (currentDate != null) {
			stmt.bindString(3, currentDate);
		}

		String usetime = entity.getUsetime();
		if (usetime != null) {
			stmt.bindString(4, usetime);
		}
		// State is primitive and always bound, at index 5 for ordinal 4.
		stmt.bindLong(5, entity.getState());
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public UseMedicineState readEntity(Cursor cursor, int offset) {
		UseMedicineState entity = new UseMedicineState();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, UseMedicineState entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		// The set id may be NULL and then comes back as null, not 0.
		entity.setUseMedicineSetId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
		entity.setCurrentDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setUsetime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		// Read without isNull because the column is NOT NULL.
		entity.setState(cursor.getInt(offset + 4));
	}

	@Override
	protected Long updateKeyAfterInsert(UseMedicineState entity, long rowId) {
		// Copies the new row id into the entity so it can be found by key afterwards.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(UseMedicineState entity) {
		return entity != null ? entity.getId() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
