/*
 * Appends each saved profile as a new row and never deletes, so the table keeps every save; reads
 * return all rows oldest first, and an empty result becomes null through the shared check.
 */
package com.obbefen.speednews.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps each profile the user saved; the last row is the current one. getData() gives the name,
 * email and phone in columns 0, 1 and 2, or null while no profile is saved.
 */
public class SQLiteDatabaseHelperForInsertUSerProfileData extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "user_profile_table";

    public SQLiteDatabaseHelperForInsertUSerProfileData(Context context) {
        super(context, "UserProfile.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, EMAIL TEXT, PHONE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The parameters come phone first, then name and email, unlike the column order; a swapped
     * call stores the values in the wrong columns.
     */
    public void insertData(String phone, String name, String email) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("NAME", name);
        contentValues.put("EMAIL", email);
        contentValues.put("PHONE", phone);
        getWritableDatabase().insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Ordering by ID makes the last row the latest save, which readers that loop to the end rely
     * on.
     */
    public Cursor getData() {
        return SQLiteDatabaseHelperForCoverImageTable.nullWhenEmpty(
                getReadableDatabase().rawQuery("select NAME, EMAIL, PHONE from " + TABLE_NAME + " order by ID", null));
    }
}
