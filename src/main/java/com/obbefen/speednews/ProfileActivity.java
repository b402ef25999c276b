/*
 * Shows the user's profile screen. The name, cover and profile pictures, coin balance and
 * notification preference come from local SQLite helper classes, and rows of settings open other
 * screens. onCreate applies a 0.9 font scale, inflates the layout, binds views and registers click
 * handlers that delegate to private methods, then loads the name and both images. onStart runs
 * each time the screen becomes visible and refreshes sign-in visibility from FirebaseAuth, the
 * switch state, the balance and the name. Picking a new picture goes through
 * startActivityForResult and onActivityResult, which stores the bitmap in the matching table and
 * shows it, while bottom navigation replaces this activity with another tab.
 */
package com.obbefen.speednews;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForBalance;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForCoverImageTable;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForInsertUSerProfileData;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForNotificationSwitch;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForProfileImageTable;

public class ProfileActivity extends AppCompatActivity {


    TextView profileName;
    TextView editProfile;
    TextView signInSetting;
    TextView signInTextView;
    Switch notificationSwitch;
    TextView changeAppLanguage;
    TextView changeNewsLanguage;
    TextView aboutUs;
    TextView feedback;
    TextView invite;
    TextView rateUs;

    AdView mAdView;


    BottomNavigationView bottomNavigationView;

    Uri coverImageUri;
    Uri profileImageUri;
    /**
     * Request codes that onActivityResult uses to tell a cover pick (1) from a profile pick (2);
     * they must stay distinct.
     */
    private static final int PICK_IMAGE = 1;
    private static final int PICK_IMAGE_PROFILE = 2;
    ImageView cover_image;
    ImageView profile_image;
    ImageView editCoverImage;
    ImageView editProfileImage;
    FirebaseAuth firebaseAuth;

    TextView viewProfile;
    TextView coinsTextView;
    RelativeLayout redeem;

    /**
     * Balance last read in onStart from the balance table, used here only for display.
     */
    int coin_bal;
    SQLiteDatabaseHelperForBalance sqLiteDatabaseHelperForBalance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 0.9 font scale is set before the layout is inflated, so the layout's text takes it.
        adjustFontScale(getResources().getConfiguration(), 0.9f);
        setContentView(R.layout.activity_profile);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Loads an ad into the AdView from the layout. The completion callback of
        // MobileAds.initialize above is empty, so the request does not wait for initialization to
        // finish.
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // Kept as a field because onStart reads the balance through it every time the screen is
        // shown, after onCreate has created it.
        sqLiteDatabaseHelperForBalance=new SQLiteDatabaseHelperForBalance(this);



        profileName = findViewById(R.id.profile_name_textView);
        editProfile = findViewById(R.id.profile_setting);
        signInSetting = findViewById(R.id.profile_setting1);

        signInTextView = findViewById(R.id.signInTextView);


        notificationSwitch = findViewById(R.id.notification_switch_button);
        changeAppLanguage = findViewById(R.id.change_app_language);
        changeNewsLanguage = findViewById(R.id.change_news_language);
        aboutUs = findViewById(R.id.About_US);
        feedback = findViewById(R.id.feedback);
        invite = findViewById(R.id.Share_app);
        rateUs = findViewById(R.id.Rate_Us);


        bottomNavigationView = findViewById(R.id.bottomNavigationView);

        cover_image = findViewById(R.id.coverPageImage);
        profile_image = findViewById(R.id.profile_image);
        editCoverImage = findViewById(R.id.editcoverPageImage);
        editProfileImage = findViewById(R.id.editProfileImage);

        viewProfile = findViewById(R.id.view_profile_setting);

        coinsTextView=findViewById(R.id.coins_text_view);

        redeem=findViewById(R.id.Redeem_balance_layout);




        //Bottom Navigation
        bottomNavigationView.setSelectedItemId(R.id.profile_window);

        //Notification Switch Button
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs when the user toggles the switch, and also when onStart's setChecked
                // changes its state.
                notificationSetting(buttonView, isChecked);
            }
        });

        //Edit profile
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editProfileMethod();
            }
        });

        signInSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInMethod();
            }
        });

        //Change App Language
        changeAppLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appLanguage();
            }
        });

        //Change News Language
        changeNewsLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newsLanguage();
            }
        });

        //About us
        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutUs();
            }
        });

        //Feedback
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userFeedback();
            }
        });

        //Invite friends
        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteFriends();
            }
        });

        //Rate US
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
            }
        });


        //Bottom Navbar Onclick listener
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                bottomMenu(item);
                return true;
            }
        });

        //Edit the Cover Image
        editCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCoverPhoto();
            }
        });

        //Update the Profile Image
        editProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProfilePhoto();
            }
        });

        viewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewUserProfile();
            }
        });

        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeemBalance();
            }
        });


        // The name and images are loaded once here. onStart reloads the name so edits made
        // elsewhere appear on return, but the images change only through onActivityResult.
        setProfileName();
        setCoverImage();
        setProfileImage();

    }

    private void redeemBalance() {

        startActivity(new Intent(ProfileActivity.this,RedeemActivity.class));

    }

    private void viewUserProfile() {

        Intent viewProfile = new Intent(ProfileActivity.this, ViewProfileActivity.class);
        startActivity(viewProfile);


    }

    /**
     * Decodes the blob in column 0 of each row and shows it, so with several rows the last one
     * stays on screen. An empty cursor leaves the layout's image, and only a null cursor falls
     * back to the logo. Any exception is swallowed, leaving the view as it was.
     */
    public void setProfileImage() {
        try {

            SQLiteDatabaseHelperForProfileImageTable db = new SQLiteDatabaseHelperForProfileImageTable(this);
            Cursor image = db.getImage(); //cursor object


            if (image != null) {
                while (image.moveToNext()) {
                    byte[] img = image.getBlob(0);
                    Bitmap bmp = BitmapFactory.decodeByteArray(img, 0, img.length);
                    profile_image.setImageBitmap(bmp);
                }
                image.close();
            } else {
                profile_image.setImageResource(R.drawable.speednewslogo);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Same steps as setProfileImage, but against the cover table, with a dark colour resource as
     * the fallback when the cursor is null.
     */
    private void setCoverImage() {
        try {

            SQLiteDatabaseHelperForCoverImageTable db = new SQLiteDatabaseHelperForCoverImageTable(this);
            Cursor image = db.getImage(); //cursor object

            if (image != null) {
                while (image.moveToNext()) {
                    byte[] img = image.getBlob(0);
                    Bitmap bmp = BitmapFactory.decodeByteArray(img, 0, img.length);
                    cover_image.setImageBitmap(bmp);
                }
                image.close();
            } else {
                cover_image.setImageResource(R.color.colorLiteBlack);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows column 0 of the last row from the profile data table. An empty cursor keeps the
     * current text, a null cursor shows the default app name, and exceptions are swallowed.
     */
    private void setProfileName() {
        try {
            SQLiteDatabaseHelperForInsertUSerProfileData sqLiteDatabaseHelperForInsertUSerProfileData = new SQLiteDatabaseHelperForInsertUSerProfileData(this);

            Cursor nameData = sqLiteDatabaseHelperForInsertUSerProfileData.getData();
            if (nameData != null) {
                while (nameData.moveToNext()) {
                    profileName.setText(nameData.getString(0));
                }
                nameData.close();
            } else {
                profileName.setText("Speed News");
            }
        } catch (Exception ignored) {}
    }

    /**
     * Sets the font scale on the given configuration and recomputes scaledDensity from it, so sp
     * sizes follow the new scale. For example, with density 2.0 and scale 0.9, scaledDensity
     * becomes 1.8, and 10sp text draws at 18 px instead of 20.
     */
    public void adjustFontScale(Configuration configuration, float fontScale) {

        configuration.fontScale = fontScale;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Refreshes the metrics from the current display before scaledDensity is replaced.
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);

    }

    @Override
    protected void onStart() {
        // Because this runs on every return to the screen, changes made in LoginActivity,
        // EditProfileActivity or RedeemActivity show up here.
        super.onStart();

        firebaseAuth = FirebaseAuth.getInstance();
        // A signed-in user sees only the edit-profile entry, and everyone else sees the sign-in
        // entry and its label. INVISIBLE keeps the hidden views' space in the layout.
        if (firebaseAuth.getCurrentUser() != null) {
            signInSetting.setVisibility(View.INVISIBLE);
            signInTextView.setVisibility(View.INVISIBLE);
            editProfile.setVisibility(View.VISIBLE);
        } else {
            editProfile.setVisibility(View.INVISIBLE);
            signInSetting.setVisibility(View.VISIBLE);
            signInTextView.setVisibility(View.VISIBLE);
        }

        try {
            SQLiteDatabaseHelperForNotificationSwitch sqLiteDatabaseHelperForNotificationSwitch = new SQLiteDatabaseHelperForNotificationSwitch(this);
            Cursor cursor = sqLiteDatabaseHelperForNotificationSwitch.getData();
            String switchState;

            // Only the exact strings "On" and "Off" move the switch, and any other value leaves it
            // as it is. setChecked notifies the listener from onCreate only when the state really
            // changes; that listener then writes the same value back through notificationSetting
            // and, for "Off", shows its toast.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    switchState = cursor.getString(0);
                    if (switchState.equals("On")) {
                        notificationSwitch.setChecked(true);
                    } else if (switchState.equals("Off")) {
                        notificationSwitch.setChecked(false);
                    }
                }
                cursor.close();
            }

            // The integer in column 0 of the last row becomes the shown balance. A null or empty
            // cursor leaves the previous text.
            Cursor balance = sqLiteDatabaseHelperForBalance.getBalance();
            if (balance != null) {
                while (balance.moveToNext()) {
                    coin_bal = balance.getInt(0);
                    coinsTextView.setText(String.valueOf(coin_bal));
                }
                balance.close();
            }

        } catch (Exception ignored) {

        }

        setProfileName();
    }

    private void appLanguage() {

    }

    private void newsLanguage() {

    }

    private void signInMethod() {
        Intent signIn = new Intent(ProfileActivity.this, LoginActivity.class);
        startActivity(signIn);

    }

    private void editProfileMethod() {
        Intent editProfile = new Intent(ProfileActivity.this, EditProfileActivity.class);
        startActivity(editProfile);
    }

    //Recording the notification setting from the toggle button change
    private void notificationSetting(CompoundButton buttonView, boolean isChecked) {
        SQLiteDatabaseHelperForNotificationSwitch sqLiteDatabaseHelperForNotifiSwitch = new SQLiteDatabaseHelperForNotificationSwitch(this);
        if (isChecked) {
            sqLiteDatabaseHelperForNotifiSwitch.updateData("On");
        } else {
            Toast.makeText(ProfileActivity.this, "Notifications will be turned off for 24 hours", Toast.LENGTH_SHORT).show();
            sqLiteDatabaseHelperForNotifiSwitch.updateData("Off");
        }
    }

    //Bottom navigation bar
    private void bottomMenu(MenuItem item) {
        // Each tab starts its activity with a fade and finishes this one, so screens do not pile
        // up on the back stack. The profile tab has no case, so reselecting it does nothing.
        switch (item.getItemId()) {

            case R.id.home_window:
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;

            case R.id.explore_window:
                startActivity(new Intent(getApplicationContext(), ExploreActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;

            case R.id.wishes_window:
                startActivity(new Intent(getApplicationContext(), WishesActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
        }
    }


    /**
     * Time of the last back press, 0 until the first one. toast holds the hint shown by the press
     * before.
     */
    private long backPressedTime;
    private Toast toast;
    @Override
    public void onBackPressed() {

        // Leaves only when the previous press was under 1000 ms ago. A press at 5000 ms followed
        // by one at 5800 exits, while one at 6200 shows the hint again. The first press always
        // takes the else branch, so toast is set before cancel can run, and the time is recorded
        // on every press.
        if (backPressedTime + 1000 > System.currentTimeMillis()) {
            toast.cancel();
            super.onBackPressed();
            finish();
        } else {
            toast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            toast.show();
        }
        backPressedTime = System.currentTimeMillis();
    }





    private void rateApp() {
        // Builds the store page address from this app's package name. If starting the view intent
        // throws, the exception text appears in a toast.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Toast.makeText(ProfileActivity.this, e + "", Toast.LENGTH_SHORT).show();
        }
    }

    private void inviteFriends() {
        // Shares a store link to this app as plain text, letting the user pick the receiving app
        // through a chooser.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "your Subject");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        startActivity(Intent.createChooser(sendIntent, "Share Using"));
    }

    private void userFeedback() {

        Intent feedbackWindow = new Intent(ProfileActivity.this, FeedbackActivity.class);
        startActivity(feedbackWindow);

    }

    private void aboutUs() {

        Intent aboutUs = new Intent(ProfileActivity.this, AboutUsActivity.class);
        startActivity(aboutUs);

    }

    private void updateProfilePhoto() {
        // Asks any app that can return an image for one. The result arrives in onActivityResult
        // with PICK_IMAGE_PROFILE.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_PROFILE);
    }

    private void updateCoverPhoto() {
        // Same request as updateProfilePhoto, tagged with PICK_IMAGE so the result goes to
        // changeCoverPhoto.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a null intent is ignored, and each request code goes to its own
        // handler.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            changeCoverPhoto(data);
        }
        if (requestCode == PICK_IMAGE_PROFILE && resultCode == RESULT_OK && data != null) {
            changeProfilePhoto(data);
        }

    }

    private void changeCoverPhoto(Intent data) {
        // Decodes the picked picture, stores it in the cover table so setCoverImage can show it on
        // later launches, then shows it straight from the URI. If decoding or storing throws, a
        // toast reports it and the view keeps its old image.
        coverImageUri = data.getData();
        try {
            //Loading the bitmap from the uri
            Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), coverImageUri);

            //Inserting picture into database
            SQLiteDatabaseHelperForCoverImageTable sqLiteDatabaseHelperForCoverImageTable = new SQLiteDatabaseHelperForCoverImageTable(this);
            sqLiteDatabaseHelperForCoverImageTable.insertCoverImage(bm);


            //Displaying the picture selected
            cover_image.setImageURI(coverImageUri);

        } catch (Exception e) {
            Toast.makeText(this, "Could not change the cover photo", Toast.LENGTH_SHORT).show();
        }
    }

    private void changeProfilePhoto(Intent data) {
        // Same steps as changeCoverPhoto, using the profile picture table and view.
        profileImageUri = data.getData();
        try {
            //Loading the bitmap from the uri
            Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), profileImageUri);

            //Inserting picture into database
            SQLiteDatabaseHelperForProfileImageTable sqLiteDatabaseHelperForProfileImageTable = new SQLiteDatabaseHelperForProfileImageTable(this);
            sqLiteDatabaseHelperForProfileImageTable.insertProfileImage(bm);

            //Displaying the picture selected
            profile_image.setImageURI(profileImageUri);

        } catch (Exception e) {
            Toast.makeText(this, "Could not change the profile photo", Toast.LENGTH_SHORT).show();
        }
    }


}
