/*
 * Keeps one text setting in a local table, replacing it on every write; the table starts empty, so
 * reads before the first write return a cursor with no rows, not null.
 */
package com.obbefen.speednews.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the notification setting, "On" or "Off", in one row, column 0.
 */
public class SQLiteDatabaseHelperForNotificationSwitch extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "notification_switch_table";

    public SQLiteDatabaseHelperForNotificationSwitch(Context context) {
        super(context, "NotificationSwitch.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME + " (SETTING TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void updateData(String setting) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SETTING", setting);
        // Delete then insert keeps a single row, so a reader never has to choose among older
        // settings.
        db.delete(TABLE_NAME, null, null);
        db.insert(TABLE_NAME, null, contentValues);
    }

    public Cursor getData() {
        return getReadableDatabase().rawQuery("select SETTING from " + TABLE_NAME, null);
    }
}
