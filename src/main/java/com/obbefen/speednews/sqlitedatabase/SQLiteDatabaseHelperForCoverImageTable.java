/*
 * Turns a picture into PNG bytes and keeps at most one of them in a BLOB table; reads come back as
 * a cursor. The package-private constructor taking a file name lets a subclass keep its own
 * picture in a separate database, and the static empty-cursor check is shared with other helpers
 * in this package.
 */
package com.obbefen.speednews.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Keeps the picked cover picture as PNG bytes. getImage() gives them in column 0, or null while
 * none is stored.
 */
public class SQLiteDatabaseHelperForCoverImageTable extends SQLiteOpenHelper {

    public static final String TABLE_NAME = "image_table";

    public SQLiteDatabaseHelperForCoverImageTable(Context context) {
        this(context, "CoverImage.db");
    }

    SQLiteDatabaseHelperForCoverImageTable(Context context, String databaseName) {
        super(context, databaseName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME + " (IMAGE BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** A new picture replaces the one stored before. */
    public void insertCoverImage(Bitmap image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the stored bytes give back the same pixels.
        image.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("IMAGE", bytes.toByteArray());
        // Deleting before inserting keeps the table at one row, so a read always sees only the
        // newest picture.
        db.delete(TABLE_NAME, null, null);
        db.insert(TABLE_NAME, null, contentValues);
    }

    public Cursor getImage() {
        return nullWhenEmpty(getReadableDatabase().rawQuery("select IMAGE from " + TABLE_NAME, null));
    }

    /** Callers show their defaults for null, so an empty result comes back as null. */
    static Cursor nullWhenEmpty(Cursor cursor) {
        // The cursor is closed before null is returned, since the caller never receives it and
        // cannot close it.
        if (cursor.getCount() > 0) return cursor;
        cursor.close();
        return null;
    }
}
