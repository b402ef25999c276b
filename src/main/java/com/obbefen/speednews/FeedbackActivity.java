/*
 * Collects feedback text, with an optional email and phone number, and stores it as a new record
 * in the realtime database, then closes the screen. The font scale is forced before the layout is
 * inflated. The submit listener reads the three fields and puts a placeholder in any blank
 * optional one. It rejects a blank feedback field with an inline error; otherwise it writes the
 * record, thanks the user and goes back.
 */
package com.obbefen.speednews;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FeedbackActivity extends AppCompatActivity {

    String email_text,feedback, phNo, profileName;
    TextView feedbackText, emailText, phoneNoText;
    Button submitButton;
    /**
     * Points at one fixed path under Feedback; every submission is pushed as a new child beneath
     * it.
     */
    DatabaseReference databaseReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the text scale to 0.9 for this screen, whatever the system font size setting is.
        // It runs before the layout is inflated, so the layout's text takes it.
        adjustFontScale(getResources().getConfiguration(),0.9f);
        setContentView(R.layout.activity_feedback);

        databaseReference = FirebaseDatabase.getInstance().getReference().child("Feedback").child("profileName");

        feedbackText = findViewById(R.id.feedback_textView);
        emailText = findViewById(R.id.email_textView);
        phoneNoText = findViewById(R.id.phoneNo_textView);
        submitButton=findViewById(R.id.feedback_submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback = feedbackText.getText().toString();
                // A blank contact field is stored as the literal string "empty", so every record
                // carries all three values.
                if( emailText.getText().toString().isEmpty()) {
                    email_text = "empty";
                }
                else{
                    email_text=emailText.getText().toString();
                }
                if( phoneNoText.getText().toString().isEmpty()) {
                    phNo = "empty";
                }
                else{
                    phNo=phoneNoText.getText().toString();
                }
                // Only the feedback text is required. On empty input nothing is written and the
                // screen stays open, showing the error on that field.
                if( feedback.isEmpty()) {
                    feedbackText.setError("Please enter feedback");
                }else {
                    //making feedback model
                    FeedbackModel feedbackModel = new FeedbackModel(feedback, email_text, phNo);
                    //inserting value in firebase, under a new key so that earlier feedback stays
                    databaseReference.push().setValue(feedbackModel);
                    Toast.makeText(FeedbackActivity.this, "Thanks for the Feedback", Toast.LENGTH_SHORT).show();
                    // Closes the screen right after the write is queued. The write is asynchronous
                    // and not awaited, so the toast shows before it completes.
                    FeedbackActivity.super.onBackPressed();
                }

            }
        });
    }

    /**
     * Sets fontScale on the given configuration and recomputes scaledDensity as fontScale times
     * density, then pushes both into the base context's resources. For example, with density 2.0
     * and size 0.9, scaledDensity becomes 1.8, so 10sp text is drawn 18 pixels tall.
     */
    public void adjustFontScale( Configuration configuration, float size) {
        configuration.fontScale = size;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }
}
