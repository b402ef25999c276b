/*
 * Reads a phone number, signs in to Firebase anonymously and, only when that succeeds, stores the
 * number locally and closes. A failure leaves the screen open with a toast so the user can try
 * again. The number plays no part in the sign-in itself.
 */
package com.obbefen.speednews;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForInsertData;

/**
 * Signs the user in and keeps the phone number, which the edit profile and redeem screens use.
 */
public class LoginActivity extends AppCompatActivity {

    EditText phoneNumber;
    Button signInButton;
    FirebaseAuth firebaseAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        phoneNumber = findViewById(R.id.phone_number_edit_text);
        signInButton = findViewById(R.id.sign_in_button);
        firebaseAuth = FirebaseAuth.getInstance();

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Final so the completion callback, which runs after onClick returns, can still
                // read it; trimmed so spaces alone count as blank.
                final String phone = phoneNumber.getText().toString().trim();
                if (phone.isEmpty()) {
                    phoneNumber.setError("Please enter phone number");
                    return;
                }
                // The button is not disabled while this runs, so a second tap before completion
                // starts another sign-in.
                firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Saving replaces any number stored by an earlier sign-in, so the
                            // table holds only the latest one.
                            new SQLiteDatabaseHelperForInsertData(LoginActivity.this).insertData(phone);
                            Toast.makeText(LoginActivity.this, "Signed in", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, "Sign in failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
