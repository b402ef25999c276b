/*
 * Shows the custom notification layout and looks up its header image and heading text views, but
 * never sets any content on them.
 */
package com.obbefen.speednews;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CustomNotificationActivity extends AppCompatActivity {
    ImageView imageView;
    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_notification);
        imageView = findViewById(R.id.notification_head_image);
        textView = findViewById(R.id.notification_heading_text);

    }
}
