/*
 * Base class for DAOs. Each instance holds the shared DatabaseHelper, which is built from the
 * application context and not the one passed in. openDatabase opens a writable SQLiteDatabase on
 * demand.
 */
package com.syrizo.kkshop.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.KKshopApplication;

public abstract class BaseDao {
	
	protected DatabaseHelper dbHelper;
	protected static final byte[] LOCK = new byte[0];
	protected SQLiteDatabase database;
	
	{
		Hack.class.getClass();
	}
	
	public BaseDao(Context context){
		dbHelper = DatabaseHelper.getInstance(KKshopApplication.getAppInstance());

	}

	/**
	 * Fetches a new handle only when there is none yet or the last one was closed. The lock is
	 * this DAO instance, so separate DAO objects each keep their own handle.
	 */
	public synchronized void openDatabase(){
		if (database == null || !database.isOpen())
			database = dbHelper.getWritableDatabase();
	}
}
