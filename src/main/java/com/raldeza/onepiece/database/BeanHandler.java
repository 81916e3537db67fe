/*
 * Fills a new beanClass object from the cursor's current row by reflection, so the cursor must
 * already sit on a row. For each declared method starting with "get", the rest of the name,
 * lowercased, is the column, and the matching setter receives that column's value. Only int and
 * String getters are filled. Other return types are skipped.
 */
package com.raldeza.onepiece.database;

import android.database.Cursor;

import java.lang.reflect.Method;

public class BeanHandler {
	public static Object toBean(Cursor cursor, Class<?> beanClass) throws Exception{
		Method[] methods = beanClass.getDeclaredMethods();
		String[] propName = new String[methods.length];
		Object bean = beanClass.newInstance();
		
		for (int i = 0; i < methods.length; i++) {
			if(methods[i].getName().startsWith("get")){
				propName[i] = methods[i].getName();
				Class<?> returnType = methods[i].getReturnType();
				//只去掉开头的"get",列名为属性名的小写
				int index = cursor.getColumnIndexOrThrow(propName[i].replaceFirst("get", "").toLowerCase());
				
				if(returnType == int.class){
					Method setter = beanClass.getMethod("set"+propName[i].replaceFirst("get", ""), int.class);
					setter.invoke(bean, cursor.getInt(index));
				}
				if(returnType == String.class){
					Method setter = beanClass.getMethod("set"+propName[i].replaceFirst("get", ""), String.class);
					setter.invoke(bean, cursor.getString(index));
				}
			}
		}
		return bean;
	}
}
