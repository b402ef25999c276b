/*
 * Takes a link typed by the user, refuses a blank one with an inline error, and otherwise stores
 * it and closes the screen; all the work happens in the button's click handler.
 */
package com.obbefen.speednews;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;

/**
 * Adds an image link to the wishes gallery, as BirthdayImageNew of a new child of "Wishes".
 */
public class GetWishesDataActivity extends AppCompatActivity {

    EditText imageLink;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_wishes_data);

        imageLink = findViewById(R.id.wish_image_link);
        submitButton = findViewById(R.id.submit_wish);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a link of only spaces counts as empty and gets the error
                // instead of being stored.
                String link = imageLink.getText().toString().trim();
                if (link.isEmpty()) {
                    imageLink.setError("Please enter an image link");
                    return;
                }
                // push() makes a new unique key on each submit, so no entry overwrites another;
                // the write is not awaited, so the toast and finish follow at once whatever its
                // outcome.
                FirebaseDatabase.getInstance().getReference("Wishes").push().child("BirthdayImageNew").setValue(link);
                Toast.makeText(GetWishesDataActivity.this, "Your wish has been added", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
