/*
 * Opens mymusicdb.db through DBHelper and keeps one writable connection plus the last query's
 * cursor in fields. select and insert reuse them until close() releases both. Callers must
 * therefore read a cursor before closing. insert runs any statement with execSQL and returns false
 * instead of throwing when it fails.
 */
package com.raldeza.onepiece.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBControl {
	private DBHelper myhelper;
	private SQLiteDatabase db;
	private Cursor cur;

	public SQLiteDatabase getDB(Context context) {
		myhelper = new DBHelper(context, "mymusicdb.db", null, 1); // 打开或创建mymusicdb.db数据库
		if (db != null) {
			return db;
		} else {
			db = myhelper.getWritableDatabase();
			return db;
		}

	}

	/**
	 * Closes the passed database but leaves the db field untouched.
	 */
	public void close(SQLiteDatabase db) {
		if (db != null)
			db.close();

	}

	public void close() {
		if (db != null) {
			db.close();
			// Clearing the field lets the next select or insert reopen the database.
			db = null;
		}

		if (cur != null) {
			cur.close();
			cur = null;
		}
	}

	// 查询数据库,并返回结果集
	public Cursor select(String sql, Context context) {
		if (db == null) {
			getDB(context);
		}
		cur = db.rawQuery(sql, null);
		return cur;
	}

	protected boolean insert(String sql, Context context) {
		boolean result = false;
		try {
			if (db == null)
				getDB(context);
			db.execSQL(sql);
			result = true;
		} catch (Exception e) {
		}
		return result;
	}
}
