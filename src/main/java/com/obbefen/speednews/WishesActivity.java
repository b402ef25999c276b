/*
 * Shows wish images in a ViewPager with a zoom-in transformer, filled from the "Wishes" node of
 * Firebase Realtime Database. onCreate sets the font scale before inflating, starts Mobile Ads and
 * loads an interstitial that reloads after each close. It then wires the bottom navigation to swap
 * to other screens and registers the value listener that onDestroy removes. The listener rebuilds
 * the image URL list and gives it to a new AdapterForPuzzleCardView. The floating button opens
 * GetWishesDataActivity, and back must be pressed twice within a second to leave.
 */
package com.obbefen.speednews;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obbefen.speednews.Adapters.AdapterForPuzzleCardView;

import java.util.ArrayList;

public class WishesActivity extends AppCompatActivity {

    ViewPager verticalViewPager;
    AdapterForPuzzleCardView adapter;
    DatabaseReference databaseReference;
    /**
     * Kept so that onDestroy can detach this same listener object from databaseReference.
     */
    ValueEventListener wishesListener;

    ArrayList<String> birthdayImage;
    FloatingActionButton floatingActionButton;
    BottomNavigationView bottomNavigationView;

    private InterstitialAd mInterstitialAd;
    private Toast toast;
    /**
     * Time of the last back press in milliseconds, 0 until the first press, so the first press
     * only shows the toast.
     */
    private long backPressedTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces a 0.9 font scale whatever the user's system font setting is. It runs before the
        // layout is inflated, so the layout's text takes it.
        adjustFontScale(getResources().getConfiguration(), 0.9f);
        setContentView(R.layout.activity_wishes);


        verticalViewPager = findViewById(R.id.vertical_view_page);
        verticalViewPager.setPageTransformer(true, new ZoomInPageTransformer());
        floatingActionButton = findViewById(R.id.fab_button);
        birthdayImage = new ArrayList<>();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // loadAd returns before the ad arrives, so this check runs before that load can finish.
        if (!mInterstitialAd.isLoaded()) {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a fresh ad on close, since an interstitial can be shown only once.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Selecting this screen's item before the listener is attached keeps the selection from
        // triggering navigation.
        bottomNavigationView.setSelectedItemId(R.id.wishes_window);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.home_window:

                        // Each tab starts its activity and finishes this one, so the back stack
                        // doesn't collect copies of tab screens.
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                        return true;

                    case R.id.explore_window:
                        startActivity(new Intent(getApplicationContext(), ExploreActivity.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                        return true;

                    case R.id.profile_window:
                        startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                        return true;
                }
                // Any other id, including this screen's own item, returns false and leaves the
                // selection unchanged.
                return false;
            }
        });
        try {
            databaseReference = FirebaseDatabase.getInstance().getReference("Wishes");
            // Fires once with the current data and again on every later change, so the list is
            // cleared and refilled each time. A child without "BirthdayImageNew" yields null. The
            // listener is removed when the screen is destroyed.
            wishesListener = databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    birthdayImage.clear();
                    for (DataSnapshot wish : dataSnapshot.getChildren()) {


                        birthdayImage.add(wish.child("BirthdayImageNew").getValue(String.class));

                        adapter = new AdapterForPuzzleCardView(WishesActivity.this, birthdayImage);
                        verticalViewPager.setAdapter(adapter);

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } catch (Exception e) {

        }

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(WishesActivity.this, GetWishesDataActivity.class));
            }
        });

    }


    /**
     * Changes the passed Configuration and sets scaledDensity to scale × density, for example 0.9
     * × 2.0 = 1.8 on a density-2 screen, so sp sizes shrink. It then applies both to the base
     * context's resources.
     */
    public void adjustFontScale(Configuration config, float scale) {
        config.fontScale = scale;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = config.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(config, metrics);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the listener would keep firing and holding a reference to this activity
        // after it is destroyed.
        databaseReference.removeEventListener(wishesListener);
    }

    @Override
    public void onBackPressed() {

        // Example: a press at t=5000 stores that time; a press at t=5600 sees 6000 > 5600 and
        // exits, while one at t=6200 only shows the toast again.
        if (backPressedTime + 1000 > System.currentTimeMillis()) {
            toast.cancel();
            super.onBackPressed();
            finish();
        } else {
            toast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            toast.show();
        }
        // Updated on every press, so each press restarts the one-second window.
        backPressedTime = System.currentTimeMillis();
    }

}
