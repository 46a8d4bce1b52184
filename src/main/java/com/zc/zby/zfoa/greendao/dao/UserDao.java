/*
 * Maps UserInfo objects to and from USER_INFO rows by column name, opening the database through
 * GreenDaoManager on each call. Insert gives the object its new row id, and update matches rows on
 * that id. An object must therefore be inserted or read back before it can be updated. Reads
 * return new UserInfo objects in _id order.
 */
package com.zc.zby.zfoa.greendao.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zc.zby.zfoa.greendao.GreenDaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The local user rows (one per login name) in the USER_INFO table.
 */
public class UserDao {
    private static final String TABLE = "USER_INFO";
    /**
     * Created with the class; it holds no fields of its own, so the one instance is shared by
     * every caller.
     */
    private static final UserDao instance = new UserDao();

    public static UserDao getInstance() {
        return instance;
    }

    private SQLiteDatabase db() {
        return GreenDaoManager.getInstance().getDatabase();
    }

    private static ContentValues toValues(UserInfo info) {
        ContentValues values = new ContentValues();
        values.put("NAME", info.getName());
        values.put("PIC", info.getPic());
        values.put("SEX", info.getSex());
        values.put("BIRTHDAY", info.getBirthday());
        values.put("PHONE", info.getPhone());
        values.put("ADDRESS", info.getAddress());
        // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
        values.put("IS_OPEN_FACE", info.getIsOpenFace() ? 1 : 0);
        values.put("IS_OPEN_FINGER", info.getIsOpenFinger() ? 1 : 0);
        values.put("AGE", info.getAge());
        values.put("REGISTRATION_ID", info.getRegistrationID());
        values.put("PWD", info.getPwd());
        values.put("IS_FIRST_REG_FACE", info.getIsFirstRegFace() ? 1 : 0);
        return values;
    }

    private static UserInfo fromCursor(Cursor c) {
        // Arguments follow the order of UserInfo's constructor. Columns are looked up by name, so
        // their order in the table does not matter, but a missing column throws.
        return new UserInfo(
                c.getLong(c.getColumnIndexOrThrow("_id")),
                c.getString(c.getColumnIndexOrThrow("NAME")),
                c.getString(c.getColumnIndexOrThrow("PIC")),
                c.getInt(c.getColumnIndexOrThrow("SEX")),
                c.getInt(c.getColumnIndexOrThrow("BIRTHDAY")),
                c.getString(c.getColumnIndexOrThrow("PHONE")),
                c.getString(c.getColumnIndexOrThrow("ADDRESS")),
                c.getInt(c.getColumnIndexOrThrow("IS_OPEN_FACE")) != 0,
                c.getInt(c.getColumnIndexOrThrow("IS_OPEN_FINGER")) != 0,
                c.getInt(c.getColumnIndexOrThrow("AGE")),
                c.getString(c.getColumnIndexOrThrow("REGISTRATION_ID")),
                c.getString(c.getColumnIndexOrThrow("PWD")),
                c.getInt(c.getColumnIndexOrThrow("IS_FIRST_REG_FACE")) != 0);
    }

    private List<UserInfo> query(String selection, String[] args) {
        List<UserInfo> list = new ArrayList<>();
        // try-with-resources closes the cursor even if a row fails to convert. Sorting by _id
        // returns rows oldest first.
        try (Cursor c = db().query(TABLE, null, selection, args, null, null, "_id")) {
            while (c.moveToNext()) {
                list.add(fromCursor(c));
            }
        }
        return list;
    }

    public void insertUserData(UserInfo info) {
        // The id returned by insert is stored on the object, and updateUserData relies on that id.
        info.setId(db().insert(TABLE, null, toValues(info)));
    }

    public void updateUserData(UserInfo info) {
        // Every column is rewritten from the object, not only the changed ones. An id that matches
        // no row changes nothing and raises no error.
        db().update(TABLE, toValues(info), "_id = ?", new String[]{String.valueOf(info.getId())});
    }

    public void deleteAllData() {
        db().delete(TABLE, null, null);
    }

    public List<UserInfo> queryAllData() {
        return query(null, null);
    }

    /** The rows with this login name. */
    public List<UserInfo> queryUserByName(String name) {
        // Rows that share a name come back oldest first; an empty list means no match.
        return query("NAME = ?", new String[]{name});
    }
}
