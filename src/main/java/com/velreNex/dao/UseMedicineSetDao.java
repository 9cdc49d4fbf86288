/*
 * greenDAO data access object that stores UseMedicineSet entities in the USE_MEDICINE_SET SQLite
 * table. The static createTable and dropTable run the schema DDL. AbstractDao calls bindValues to
 * fill insert and update statements, readEntity to rebuild entities from cursor rows, and
 * updateKeyAfterInsert to copy the generated row id back. All of them depend on one column order,
 * _id at 0 through FIRVE_USE at 9, which the Properties ordinals, the 1-based bindings and the
 * 0-based cursor offsets must all follow.
 */
package com.velreNex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USE_MEDICINE_SET.
 */
public class UseMedicineSetDao extends AbstractDao<UseMedicineSet, Long> {

	public static final String TABLENAME = "USE_MEDICINE_SET";

	/**
	 * Properties of entity UseMedicineSet.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each ordinal equals the column's position in createTable; Id alone is flagged as the
		 * primary key and maps to _id.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property MedicineName = new Property(1, String.class, "medicineName", false, "MEDICINE_NAME");
		public final static Property Frequency = new Property(2, int.class, "frequency", false, "FREQUENCY");
		public final static Property StartRemindTime = new Property(3, String.class, "startRemindTime", false, "START_REMIND_TIME");
		public final static Property EndRemindTime = new Property(4, String.class, "endRemindTime", false, "END_REMIND_TIME");
		public final static Property FirstUse = new Property(5, String.class, "firstUse", false, "FIRST_USE");
		public final static Property TwoUse = new Property(6, String.class, "twoUse", false, "TWO_USE");
		public final static Property ThirdUse = new Property(7, String.class, "thirdUse", false, "THIRD_USE");
		public final static Property FourUse = new Property(8, String.class, "fourUse", false, "FOUR_USE");
		public final static Property FirveUse = new Property(9, String.class, "firveUse", false, "FIRVE_USE");
	};

	public UseMedicineSetDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// IF NOT EXISTS turns creation into a no-op when the table already exists, instead of an
		// error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// FREQUENCY alone is NOT NULL, matching the primitive int field; INTEGER PRIMARY KEY lets
		// SQLite assign _id when none is bound.
		db.execSQL("CREATE TABLE " + constraint + "'USE_MEDICINE_SET' (" + //
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'MEDICINE_NAME' TEXT," + // 1: medicineName
				"'FREQUENCY' INTEGER NOT NULL ," + // 2: frequency
				"'START_REMIND_TIME' TEXT," + // 3: startRemindTime
				"'END_REMIND_TIME' TEXT," + // 4: endRemindTime
				"'FIRST_USE' TEXT," + // 5: firstUse
				"'TWO_USE' TEXT," + // 6: twoUse
				"'THIRD_USE' TEXT," + // 7: thirdUse
				"'FOUR_USE' TEXT," + // 8: fourUse
				"'FIRVE_USE' TEXT);"); // 9: firveUse
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// Without ifExists, a missing table makes execSQL throw.
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USE_MEDICINE_SET'");
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, UseMedicineSet entity) {
		// Clears earlier values so that each null field below leaves its parameter NULL.
		stmt.clearBindings();

		Long id = entity.getId();
		// An unbound _id stays NULL, so an insert gets a new row id.
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String medicineName = entity.getMedicineName();
		if (medicineName != null) {
			stmt.bindString(2, medicineName);
		}
		// Always bound; the parameter index is the ordinal plus one, e.g. frequency at ordinal 2
		// binds to index 3.
		stmt.bindLong(3, entity.getFrequency());

		String startRemindTime = entity.getStartRemindTime();
		if (startRemindTime != null) {
			stmt.bindString(4, startRemindTime);
		}

		String endRemindTime = entity.getEndRemindTime();
		if (endRemindTime != null) {
			stmt.bindString(5, endRemindTime);
		}

		String firstUse = entity.getFirstUse();
		if (firstUse != null) {
			stmt.bindString(6, firstUse);
		}

		String twoUse = entity.getTwoUse();
		if (twoUse != null) {
			stmt.bindString(7, twoUse);
		}

		String thirdUse = entity.getThirdUse();
		if (thirdUse != null) {
			stmt.bindString(8, thirdUse);
		}

		String fourUse = entity.getFourUse();
		if (fourUse != null) {
			stmt.bindString(9, fourUse);
		}

		String firveUse = entity.getFirveUse();
		if (firveUse != null) {
			stmt.bindString(10, firveUse);
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// A NULL _id gives a null key, not 0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public UseMedicineSet readEntity(Cursor cursor, int offset) {
		UseMedicineSet entity = new UseMedicineSet();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, UseMedicineSet entity, int offset) {
		// offset is where this entity's columns begin in the row; with offset 0 the name is read
		// from column 1, with offset 10 from column 11.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setMedicineName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		// No isNull check is needed because the column is NOT NULL.
		entity.setFrequency(cursor.getInt(offset + 2));
		entity.setStartRemindTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setEndRemindTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setFirstUse(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setTwoUse(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setThirdUse(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setFourUse(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setFirveUse(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
	}

	@Override
	protected Long updateKeyAfterInsert(UseMedicineSet entity, long rowId) {
		// Writes the SQLite row id into the entity so later updates and deletes find it by key.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(UseMedicineSet entity) {
		// A null entity gives a null key instead of throwing.
		return entity != null ? entity.getId() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

}
