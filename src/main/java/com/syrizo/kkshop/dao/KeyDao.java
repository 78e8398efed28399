/*
 * Keeps one key record in key_tabl. queryKey reads the first row into a KeyVo. saveKey replaces
 * whatever row is there by deleting it and inserting the new one, with insertKey and deleteKey
 * doing the single-row writes. Each method calls openDatabase first, so the handle inherited from
 * BaseDao is opened on demand. The writes catch SQLException, print it and report false.
 */
package com.syrizo.kkshop.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import cn.jiajixin.nuwa.Hack;

import com.syrizo.kkshop.model.KeyVo;

public class KeyDao extends BaseDao {
    {
        Hack.class.getClass();
    }


    public KeyDao(Context context) {
        super(context);

    }


    /**
     * Returns a new, empty KeyVo when the table has no rows, never null, so callers inspect its
     * fields (saveKey checks getKey). Only the first row the cursor yields is read.
     */
    public synchronized KeyVo queryKey() {
        KeyVo vo = new KeyVo();
        openDatabase();
        String sql = String.format("select * from %s ", "key_tabl");
        Cursor cursor = database.rawQuery(sql.toString(), null);
        if (cursor != null && cursor.moveToFirst()) {
            vo.setId(cursor.getInt(cursor.getColumnIndex("id")));
            vo.setKey(cursor.getString(cursor.getColumnIndex("public_key")));
            vo.setKeyStr(cursor.getString(cursor.getColumnIndex("public_str")));
        }
        if (cursor != null) {
            cursor.close();
        }
        return vo;
    }

    public synchronized boolean insertKey(KeyVo key) {
        boolean isSuccess = false;
        try {
            openDatabase();
            ContentValues values = new ContentValues();
            values.put("public_str", key.getKeyStr());
            values.put("public_key", key.getKey());
            // insert returns the new row id, or -1 on failure. Autoincrement ids start at 1, so
            // any positive value means the row was written.
            if (database.insert("key_tabl", "", values) > 0) {
                isSuccess = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Shares its monitor with queryKey and insertKey, and Java monitors are reentrant, so the
     * nested calls do not block. Example: a stored row with id 4 and a non-empty key is deleted by
     * id "4", then the new key is inserted under a new id. An empty stored key skips the delete.
     */
    public synchronized boolean saveKey(KeyVo key) {
        KeyVo oldKey = queryKey();
        boolean isSuccess;
        if (TextUtils.isEmpty(oldKey.getKey())) {
            isSuccess = insertKey(key);
        } else {
            deleteKey(oldKey.getId() + "");
            isSuccess = insertKey(key);
        }
        return isSuccess;
    }

    public boolean deleteKey(String id) {
        boolean isSuccess = false;
        try {
            openDatabase();
            if (database.delete("key_tabl", "id=?", new String[]{String.valueOf(id)}) > 0) {
                isSuccess = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }
}
