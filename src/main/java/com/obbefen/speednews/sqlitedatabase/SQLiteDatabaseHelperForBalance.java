/*
 * Stores the coin balance as an integer in a single local table; reads return a cursor over it and
 * writes overwrite it.
 */
package com.obbefen.speednews.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the coin balance in one row, column 0. A new install starts at 0.
 */
public class SQLiteDatabaseHelperForBalance extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "balance_table";

    public SQLiteDatabaseHelperForBalance(Context context) {
        super(context, "Balance.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME + " (BALANCE INTEGER)");
        // Seeding the row at creation matters: updateBalance only changes existing rows and would
        // do nothing on an empty table.
        db.insert(TABLE_NAME, null, balanceValues(0));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getBalance() {
        return getReadableDatabase().rawQuery("select BALANCE from " + TABLE_NAME, null);
    }

    public void updateBalance(int balance) {
        // No where clause, so every row is set; with the single seeded row that is the balance
        // itself.
        getWritableDatabase().update(TABLE_NAME, balanceValues(balance), null, null);
    }

    private static ContentValues balanceValues(int balance) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("BALANCE", balance);
        return contentValues;
    }
}
