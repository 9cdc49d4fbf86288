/*
 * Maps Doctor to the DOCTOR table for greenDAO. Static methods create and drop the table,
 * bindValues copies a Doctor's ten columns into an insert or update statement, and the readEntity
 * pair rebuilds a Doctor from a cursor row. The Properties ordinals fix the column order, and
 * createTable, bindValues and readEntity all rely on it; Doctor's isChecked has no column and is
 * never read or written here.
 */
package com.velreNex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DOCTOR.
 */
public class DoctorDao extends AbstractDao<Doctor, Long> {

	public static final String TABLENAME = "DOCTOR";

	/**
	 * Properties of entity Doctor.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinal 0 is the key column _id; the true flag marks it as the primary key.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Usercode = new Property(1, String.class, "usercode", false, "USERCODE");
		public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
		public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
		public final static Property Sex = new Property(4, String.class, "sex", false, "SEX");
		public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
		public final static Property Department = new Property(6, String.class, "department", false, "DEPARTMENT");
		public final static Property Introduction = new Property(7, String.class, "introduction", false, "INTRODUCTION");
		public final static Property Mobile = new Property(8, String.class, "mobile", false, "MOBILE");
		public final static Property UserPhoto = new Property(9, String.class, "userPhoto", false, "USER_PHOTO");
	};

	public DoctorDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true, creating a table that already exists does nothing instead of
		// raising an SQL error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'DOCTOR' (" + //
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'USERCODE' TEXT," + // 1: usercode
				"'USERNAME' TEXT," + // 2: username
				"'NICKNAME' TEXT," + // 3: nickname
				"'SEX' TEXT," + // 4: sex
				"'TITLE' TEXT," + // 5: title
				"'DEPARTMENT' TEXT," + // 6: department
				"'INTRODUCTION' TEXT," + // 7: introduction
				"'MOBILE' TEXT," + // 8: mobile
				"'USER_PHOTO' TEXT);"); // 9: userPhoto
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a missing table throws.
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DOCTOR'");
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Doctor entity) {
		// Clears the previous bindings, so a null field below is written as NULL rather than as a
		// stale value from the last entity.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			// Left unbound when null, so SQLite generates the rowid; updateKeyAfterInsert then
			// stores it on the entity.
			stmt.bindLong(1, id);
		}

		String usercode = entity.getUsercode();
		if (usercode != null) {
			// The bind index is the ordinal plus one: usercode is ordinal 1 and parameter 2, and
			// userPhoto is ordinal 9 and parameter 10.
			stmt.bindString(2, usercode);
		}

		String username = entity.getUsername();
		if (username != null) {
			stmt.bindString(3, username);
		}

		String nickname = entity.getNickname();
		if (nickname != null) {
			stmt.bindString(4, nickname);
		}

		String sex = entity.getSex();
		if (sex != null) {
			stmt.bindString(5, sex);
		}

		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(6, title);
		}

		String department = entity.getDepartment();
		if (department != null) {
			stmt.bindString(7, department);
		}

		String introduction = entity.getIntroduction();
		if (introduction != null) {
			stmt.bindString(8, introduction);
		}

		String mobile = entity.getMobile();
		if (mobile != null) {
			stmt.bindString(9, mobile);
		}

		String userPhoto = entity.getUserPhoto();
		if (userPhoto != null) {
			stmt.bindString(10, userPhoto);
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// Column offset+0 holds the key; the offset shifts all reads when the entity's columns do
		// not start at index 0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	public Doctor readEntity(Cursor cursor, int offset) {
		// Allocates a fresh Doctor and delegates to the three-argument overload, which greenDAO
		// can also call to refresh an existing instance.
		Doctor entity = new Doctor();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	public void readEntity(Cursor cursor, Doctor entity, int offset) {
		// Each column is checked for NULL, so a missing value maps to a null field.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setUsercode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setSex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setDepartment(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setIntroduction(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setMobile(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setUserPhoto(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
	}

	@Override
	protected Long updateKeyAfterInsert(Doctor entity, long rowId) {
		// For example, an insert that receives rowid 12 sets the Doctor's id to 12 and returns 12.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(Doctor entity) {
		return entity != null ? entity.getId() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		// Returns true, so greenDAO treats Doctor objects as updatable in place.
		return true;
	}

}
