/*
 * Opens kkshop.db through SQLiteOpenHelper and, when the database is first created, builds two
 * tables, each with an autoincrement integer id: user (userId, userName, userPass) and key_tabl
 * (public_str, public_key). getInstance hands out one shared helper, so every caller goes through
 * the same connection manager.
 */
package com.syrizo.kkshop.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.jiajixin.nuwa.Hack;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "kkshop.db";
    private static final int VERISON = 1;
    private static DatabaseHelper instance = null;

    {
        Hack.class.getClass();
    }

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERISON);
    }

    /**
     * 是数据库单例模式。
     */
    public static DatabaseHelper getInstance(Context context) {
        // Double-checked: once the helper exists, the outer test skips the lock, and the inner
        // test stops two racing threads from each building one. Only the first caller's context is
        // kept; any context passed later is ignored.
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
            if (instance == null) {
                instance = new DatabaseHelper(context);
            }
            }
        }
        return instance;
    }

    /**
     * SQLiteOpenHelper calls this only when the database has no schema yet. "if not exists" also
     * makes each statement harmless when the table is already present.
     */
    @Override
	public void onCreate(SQLiteDatabase db) {
        createUserTable(db);
        createKeyTable(db);
	}

    private void createUserTable(SQLiteDatabase db) {
        StringBuilder userSql = new StringBuilder();
        userSql.append("create table if not exists user (")
        .append("id").append(" integer primary key autoincrement, ")
        .append("userId").append(" varchar(32), ")
        .append("userName").append(" varchar(32), ")
        .append("userPass").append(" varchar(32) )");
        db.execSQL(userSql.toString());
    }

    private void createKeyTable(SQLiteDatabase db) {
        StringBuilder userSql = new StringBuilder();
        // The table is spelled key_tabl here and must match the name KeyDao uses. SQLite does not
        // enforce the varchar lengths, so 500 is a declaration rather than a limit.
        userSql.append("create table if not exists key_tabl (")
                .append("id").append(" integer primary key autoincrement, ")
                .append("public_str").append(" varchar(32), ")
                .append("public_key").append(" varchar(500) )");
        db.execSQL(userSql.toString());
    }
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


	}
}
