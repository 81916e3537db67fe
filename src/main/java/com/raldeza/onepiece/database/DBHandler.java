/*
 * Binds a Context once so callers run any statement through iud without passing it; iud returns
 * false when the statement fails.
 */
package com.raldeza.onepiece.database;

import android.content.Context;

public class DBHandler extends DBControl {

	private Context context;

	public DBHandler(Context context) {
		this.context = context;
	}

	public boolean iud(String sql) {
		return insert(sql, context);
	}

	@Override
	public void close() {
		super.close();
	}

}
