/*
 * Keeps one SQLiteOpenHelper for the process, built on the first getInstance call from the
 * application context, and hands out its writable database. The table is created only when the
 * database file is first made. The version is 1 and the upgrade step is empty, so a schema change
 * needs both DB_VERSION and onUpgrade changed.
 */
package com.zc.zby.zfoa.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zc.zby.zfoa.base.BaseApplication;

/**
 * Opens the app's local database (the user table UserDao reads and writes) once per process.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "zfoa_user.db";
    private static final int DB_VERSION = 1;

    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * manager.
     */
    private static volatile GreenDaoManager instance;
    private final SQLiteOpenHelper helper;

    private GreenDaoManager(Context context) {
        // Building the helper opens no file yet; the database is created or opened on the first
        // getDatabase call.
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Every flag and number column defaults to 0 except IS_FIRST_REG_FACE, which
                // starts at 1; UserDao stores booleans as 0 or 1.
                db.execSQL("CREATE TABLE USER_INFO ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "NAME TEXT,"
                        + "PIC TEXT,"
                        + "SEX INTEGER NOT NULL DEFAULT 0,"
                        + "BIRTHDAY INTEGER NOT NULL DEFAULT 0,"
                        + "PHONE TEXT,"
                        + "ADDRESS TEXT,"
                        + "IS_OPEN_FACE INTEGER NOT NULL DEFAULT 0,"
                        + "IS_OPEN_FINGER INTEGER NOT NULL DEFAULT 0,"
                        + "AGE INTEGER NOT NULL DEFAULT 0,"
                        + "REGISTRATION_ID TEXT,"
                        + "PWD TEXT,"
                        + "IS_FIRST_REG_FACE INTEGER NOT NULL DEFAULT 1)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        // The helper caches the open database, so every call after the first returns the same
        // connection.
        return helper.getWritableDatabase();
    }
}
