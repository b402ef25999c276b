/*
 * Stores the number in a table with an auto-increment ID; saving clears the table first, so reads
 * see at most one row.
 */
package com.obbefen.speednews.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the phone number that the user signed in with. Column 1 of each row is the number.
 */
public class SQLiteDatabaseHelperForInsertData extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "phone_number_table";

    public SQLiteDatabaseHelperForInsertData(Context context) {
        super(context, "PhoneNumber.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID comes first, which is why select * puts the number at column 1.
        db.execSQL("create table " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, PHONE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** A new sign-in replaces the number signed in before. */
    public void insertData(String phone) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("PHONE", phone);
        db.delete(TABLE_NAME, null, null);
        db.insert(TABLE_NAME, null, contentValues);
    }

    /**
     * Unlike the image and profile helpers, this returns a cursor with no rows, not null, before
     * any sign-in.
     */
    public Cursor getData() {
        return getReadableDatabase().rawQuery("select * from " + TABLE_NAME, null);
    }
}
