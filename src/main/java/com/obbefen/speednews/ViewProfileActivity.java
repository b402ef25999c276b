/*
 * Reads the saved profiles in insertion order and writes a name, email and phone summary into one
 * text view, or a fixed message when the helper returns null.
 */
package com.obbefen.speednews;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForInsertUSerProfileData;

/**
 * Shows the profile saved last, or says that none is saved.
 */
public class ViewProfileActivity extends AppCompatActivity {

    TextView profileDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);

        profileDetails = findViewById(R.id.profile_details_text_view);
        Cursor cursor = new SQLiteDatabaseHelperForInsertUSerProfileData(this).getData();
        if (cursor != null) {
            // Each row overwrites the text, so after the loop it shows the row with the highest
            // ID, the most recent save.
            while (cursor.moveToNext()) {
                profileDetails.setText("Name : " + cursor.getString(0) + "\nEmail : " + cursor.getString(1) + "\nPhone : " + cursor.getString(2));
            }
        } else {
            profileDetails.setText("No profile saved yet");
        }
    }
}
