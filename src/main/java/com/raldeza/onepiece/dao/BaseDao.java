/*
 * Each subclass gets a fresh DBHandler from this constructor, set before any subclass code runs.
 */
package com.raldeza.onepiece.dao;

import android.content.Context;

import com.raldeza.onepiece.database.DBHandler;

/**
 * Gives each DAO a DBHandler over the app's database for its context.
 */
public class BaseDao {
	protected DBHandler handler;

	public BaseDao(Context context) {
		handler = new DBHandler(context);
	}
}
