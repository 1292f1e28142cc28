/*
 * SQLiteOpenHelper for the user table. onCreate creates the table. addUser inserts one row,
 * getUserDetails reads one back and deleteUsers removes them all. Each method opens its own
 * database handle and closes it before returning.
 */
package com.priretra.akademikpeternakan.priretra.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * Keeps the logged-in user in one SQLite table. getUserDetails() reads the first row into a map
 * under the column names; it is empty when nobody is stored.
 */
public class SQLiteHandler extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "android_api";
    private static final String TABLE_USER = "user";

    /**
     * The order of this array is shared by the addUser value array and the query's column indices.
     * The id column is left out, so cursor index i maps to COLUMNS[i].
     */
    private static final String[] COLUMNS = {"name", "no_hp", "alamat", "no_hp2", "email", "tukangsayur", "uid", "created_at"};

    public SQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USER + " (id INTEGER PRIMARY KEY, name TEXT, no_hp TEXT, alamat TEXT,"
                + " no_hp2 TEXT, email TEXT, tukangsayur TEXT, uid TEXT, created_at TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops the table, so any stored user is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }

    public void addUser(String name, String nohp, String alamat, String nohp2, String email, String tukangsayur, String uid, String created_at) {
        // Each value's position must match its column here; for example, values[5] goes to
        // "tukangsayur".
        String[] values = {name, nohp, alamat, nohp2, email, tukangsayur, uid, created_at};
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            row.put(COLUMNS[i], values[i]);
        }
        SQLiteDatabase db = getWritableDatabase();
        // addUser does not remove earlier rows; only deleteUsers does that.
        db.insert(TABLE_USER, null, row);
        db.close();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_USER, COLUMNS, null, null, null, null, null);
        // On an empty table moveToFirst returns false, so the returned map has no keys.
        if (cursor.moveToFirst()) {
            for (int i = 0; i < COLUMNS.length; i++) {
                user.put(COLUMNS[i], cursor.getString(i));
            }
        }
        cursor.close();
        db.close();
        return user;
    }

    public void deleteUsers() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_USER, null, null);
        db.close();
    }
}
