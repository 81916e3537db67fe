/*
 * Keeps a users table of names and a real-valued score (fenshu) in SQLite, building each SQL
 * string by concatenation with any text value passed through escape. init creates the table and
 * seeds one row named 'user' with a score of 200. updateName later renames that seed row, and
 * adduser inserts more rows starting at 200. Each query method calls handler.close() at its end,
 * so results are read from the cursor before that call.
 */
package com.raldeza.onepiece.dao;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class MainDao extends BaseDao{
	private Context thecontext;
	public MainDao(Context context){
		super(context);
		thecontext=context;
	}
	
	// 转义单引号,防止拼接SQL时被注入
	private static String escape(String value){
		// Doubles every single quote so the value stays inside its SQL string literal, e.g. O'Neil
		// becomes O''Neil; a null is returned as null, and concatenating it yields the text
		// 'null'.
		return value==null?null:value.replace("'", "''");
	}
	
	public void init(){
		String sql="CREATE TABLE IF NOT EXISTS users (_id INTEGER PRIMARY KEY,username VARCHAR,fenshu real)";
        handler.iud(sql);
        Cursor cursor=handler.select("select * from users", thecontext);
        // Seeding only an empty table keeps repeated init calls from adding duplicate 'user' rows.
        if(cursor.getCount()==0){
        		// Concatenating null puts the literal null into VALUES, so SQLite assigns the
        		// INTEGER PRIMARY KEY _id itself.
        		handler.iud("insert into users values("+null+",'user',200)");
        }
        handler.close();
	}
	
	
	public boolean checkIsNamed(String username){
		boolean isnamed=false;
		// True when at least one row has exactly this name.
		Cursor cursor=handler.select("select fenshu from users where username='"+escape(username)+"'", thecontext);
		if(cursor.getCount()==0){
			isnamed=false;
			handler.close();
		}
		else{
			isnamed=true;
			handler.close();
		}
		return isnamed;
	}
	
	public void updateName(String username){
		// Matches only rows still named 'user', so once the seed row is renamed this updates
		// nothing.
		handler.iud("update users set username='"+escape(username)+"' where username='user'");
		handler.close();
	}


	public long getFenShu(int userid) {
		Cursor cursor = handler.select("select *  from users where _id="+userid, thecontext);
		cursor.moveToFirst();
		// The real column is read as a float and cast to long, which truncates: 200.7 becomes 200;
		// with no matching row, moveToFirst fails and this read throws.
		long fenshu = (long) cursor.getFloat(cursor.getColumnIndexOrThrow("fenshu"));
		
		Log.i("!!!", ""+cursor.getCount());
		handler.close();
		return  fenshu;
	}
	
	public void saveFenShu(int userid,long fenshu) {
		handler.iud("update users set fenshu="+fenshu+" where _id="+userid);
		handler.close();
	}
	
	public int queryUserId(String username) {
		Cursor cursor=handler.select("select *  from users where username='"+escape(username)+"'", thecontext);
		cursor.moveToFirst();
		// If several rows share the name, the id of the first row returned is used.
		int id=cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		handler.close();
		return id;
		
	}
	public CharSequence[] getUserList() {
		Cursor cursor=handler.select("select *  from users ", thecontext);
		// One slot longer than the row count: index 0 holds the add-new-user entry and names fill
		// 1..count, so two rows give a length of 3.
		String[] s=new String[cursor.getCount()+1];
		System.out.println(cursor.getCount());
		s[0]="添加新用户";
		cursor.moveToFirst();
		for (int i = 1; i <cursor.getCount()+1; i++) {
			s[i]=cursor.getString(cursor.getColumnIndexOrThrow("username"));
			cursor.moveToNext();
		}
		handler.close();
		return s;
		
		
	}
	//不包含添加新用户
	public CharSequence[] getUserListIn() {
		Cursor cursor=handler.select("select *  from users ", thecontext);
		// No leading entry here, so an empty table gives an empty array.
		String[] s=new String[cursor.getCount()];
		System.out.println(cursor.getCount());
		cursor.moveToFirst();
		for (int i = 0; i <cursor.getCount(); i++) {
			s[i]=cursor.getString(cursor.getColumnIndexOrThrow("username"));
			cursor.moveToNext();
		}
		handler.close();
		return s;
		
		
	}
	
	
	public void adduser(String newname){
		handler.iud("insert into users values("+null+",'"+escape(newname)+"',200)");
		handler.close();
	}
}
