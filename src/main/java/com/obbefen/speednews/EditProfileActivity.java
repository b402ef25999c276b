/*
 * Profile screen where the user enters a name and an email, which are checked and then saved to a
 * local SQLite profile table and to Firebase under UserProfile/<phone>. The phone number comes
 * from rows of another local SQLite table; UpdateUserData runs the check and save once for each of
 * those rows. Validation messages appear in a text view that handlerMethod hides again after two
 * seconds. Before inflating its layout the activity sets the font scale to 0.9.
 */
package com.obbefen.speednews;

import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForInsertData;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForInsertUSerProfileData;

public class EditProfileActivity extends AppCompatActivity {

    EditText name, email;
    Button updateProfile;
    TextView errorMessage;
    String userName;
    String userEmail;
    String phoneNumber;
    DatabaseReference databaseReference;
    EditProfileModule editProfileModule;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces a text scale of 0.9 whatever the system setting is. This runs before
        // setContentView, so the layout's text takes it.
        adjustFontScale(getResources().getConfiguration(), 0.9f);
        setContentView(R.layout.activity_edit_profile);
        updateProfile = findViewById(R.id.updateProfile);
        name = findViewById(R.id.profileName);
        email = findViewById(R.id.emailId);
        errorMessage = findViewById(R.id.error_msg_text_view);
        updateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateUserData();
            }
        });
    }
    /**
     * Changes the passed Configuration in place and recomputes scaledDensity as fontScale times
     * density. Example: density 2.0 gives scaledDensity 1.8, so 10sp text draws at 18px instead of
     * 20px.
     */
    public void adjustFontScale(Configuration configuration, float fontscale) {
        configuration.fontScale = fontscale;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager window = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Refreshes the metrics from the display first, so density is current before scaledDensity
        // is derived from it.
        window.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }
    /**
     * Column 1 of each row is taken as the phone number. With zero rows nothing is validated or
     * saved, and no message appears.
     */
    private void UpdateUserData(){

        SQLiteDatabaseHelperForInsertData myDb = new SQLiteDatabaseHelperForInsertData(EditProfileActivity.this);
        Cursor cursor = myDb.getData();
        while (cursor.moveToNext()){
            storeUserDataIntoDatabase(cursor.getString(1));
        }
        cursor.close();
        myDb.close();
    }


    /**
     * Checks run in order: empty name, empty email, missing "@", then the platform email pattern.
     * The first check that fails shows its message and stops.
     */
    private void storeUserDataIntoDatabase(String phoneNo) {
        SQLiteDatabaseHelperForInsertUSerProfileData myDb = new SQLiteDatabaseHelperForInsertUSerProfileData(EditProfileActivity.this);
        try {
            userName = name.getText().toString();
            // isEmpty does not trim, so a name made only of spaces passes.
            if (userName.isEmpty()) {
                errorMessage.setVisibility(View.VISIBLE);
                errorMessage.setText("Please enter name");
                handlerMethod();
            } else {
                errorMessage.setVisibility(View.INVISIBLE);
                userEmail = email.getText().toString();
                if (userEmail.isEmpty()) {
                    errorMessage.setVisibility(View.VISIBLE);
                    errorMessage.setText("Please enter email id");
                    handlerMethod();
                } else if(!userEmail.contains("@")) {
                    errorMessage.setVisibility(View.VISIBLE);
                    errorMessage.setText("Please enter correct email id");
                    handlerMethod();
                }
                else if (!Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
                    errorMessage.setVisibility(View.VISIBLE);
                    errorMessage.setText("Please enter correct email id");
                    handlerMethod();

                } else {
                    // The local insert happens before the Firebase write, so the SQLite row exists
                    // even if the remote write never completes.
                    myDb.insertData(phoneNo,userName,userEmail);
                    // The profile is keyed by phone number, so saving again for the same phone
                    // replaces the earlier profile.
                    databaseReference= FirebaseDatabase.getInstance().getReference().child("UserProfile").child(phoneNo);
                    editProfileModule = new EditProfileModule(userName,userEmail,phoneNo);
                    databaseReference.setValue(editProfileModule);
                    Toast.makeText(this,"Successfully Updated Your Data",Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            }
        }
        catch (Exception e){
            // Any exception from the steps above is logged at verbose level, and the screen stays
            // open.
            Log.v("Error",e.getMessage());
        }
    }

    public void handlerMethod(){
        // The no-argument Handler posts to the current thread's looper, here the main thread,
        // which is where view changes must happen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorMessage.setVisibility(View.INVISIBLE);
            }
        },2000);
    }
}
