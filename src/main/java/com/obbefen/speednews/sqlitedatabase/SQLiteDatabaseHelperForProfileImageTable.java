/*
 * Reuses the cover-image storage and reads with ProfileImage.db as its file, so the two pictures
 * never replace each other.
 */
package com.obbefen.speednews.sqlitedatabase;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Keeps the picked profile picture, in the same way as the cover picture but in its own database.
 */
public class SQLiteDatabaseHelperForProfileImageTable extends SQLiteDatabaseHelperForCoverImageTable {

    public SQLiteDatabaseHelperForProfileImageTable(Context context) {
        super(context, "ProfileImage.db");
    }

    public void insertProfileImage(Bitmap image) {
        insertCoverImage(image);
    }
}
