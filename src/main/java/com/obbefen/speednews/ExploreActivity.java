/*
 * Shows a fixed list of quotation cards, built in code, in a vertical list. It also has a button
 * that opens the quotation-creation screen and a bottom navigation bar that moves to the other
 * top-level screens. onCreate does all the set-up in order: it starts loading one interstitial ad,
 * builds the card list and its adapter, lets the layout draw under a transparent status bar, and
 * finally wires the navigation bar. Each navigation choice starts the next screen with a
 * cross-fade and finishes this one, so Explore does not stay behind the screen it opens. When the
 * ad has finished loading by the time of the tap, the ad is shown first.
 */
package com.obbefen.speednews;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obbefen.speednews.Adapters.ExploreCardViewAdapter;
import com.obbefen.speednews.Modules.ExploreModule;

import java.util.ArrayList;

public class ExploreActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ArrayList<ExploreModule> quotationArray;
    ExploreCardViewAdapter exploreCardViewAdapter;
    FloatingActionButton floatingActionButton;
    BottomNavigationView bottomNavigationView;
    /**
     * The single interstitial for this screen. onCreate creates it and starts loading it, and the
     * navigation listener reads it on every tap to decide whether to show it before leaving.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore);

        // Loading starts as soon as the screen opens, so the ad has the whole reading time to
        // arrive. Loading is asynchronous, and isLoaded stays false until it completes, or for
        // good if it fails.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        recyclerView=findViewById(R.id.quotation_recycler_view);
        // A LinearLayoutManager stacks the cards one under another; a RecyclerView with no layout
        // manager shows nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        floatingActionButton=findViewById(R.id.create_post);
        // Only opens the creation screen. This activity is not finished, so Back returns to the
        // list as it was.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ExploreActivity.this,CreateQuotationActivity.class);
                startActivity(intent);
            }
        });

        // The data is not loaded from anywhere, so every launch shows the same seven entries in
        // this order. Each entry pairs a quoted text with a second short string.
        quotationArray=new ArrayList<>();
        quotationArray.add(new ExploreModule("'\u0c2a\u0c47\u0c26\u0c32\u0c02\u0c26\u0c30\u0c42 \u0c2a\u0c15\u0c4d\u0c15\u0c3e \u0c07\u0c33\u0c4d\u0c32\u0c32\u0c4b \u0c09\u0c02\u0c21\u0c3e\u0c32\u0c28\u0c4d\u0c28\u0c26\u0c47 \u0c28\u0c3e \u0c05\u0c2d\u0c3f\u0c2e\u0c24\u0c02'","kiran"));
        quotationArray.add(new ExploreModule("'\u0c2a\u0c4d\u0c30\u0c1c\u0c3e\u0c38\u0c47\u0c35\u0c32\u0c4b \u0c0e\u0c28\u0c4d\u0c28\u0c3f \u0c05\u0c35\u0c3e\u0c02\u0c24\u0c30\u0c3e\u0c32\u0c41 \u0c0e\u0c26\u0c41\u0c30\u0c48\u0c28\u0c3e \u0c1a\u0c3f\u0c30\u0c41\u0c28\u0c35\u0c4d\u0c35\u0c41\u0c24\u0c4b \u0c0e\u0c26\u0c41\u0c30\u0c4d\u0c15\u0c4a\u0c02\u0c1f\u0c3e'","Kiran"));
        quotationArray.add(new ExploreModule("'\u0c06\u0c02\u0c27\u0c4d\u0c30\u0c2a\u0c4d\u0c30\u0c26\u0c47\u0c36\u0c4d \u0c28\u0c41 \u0c26\u0c47\u0c36\u0c3e\u0c28\u0c3f\u0c15\u0c47 \u0c05\u0c28\u0c4d\u0c28\u0c02 \u0c2a\u0c46\u0c1f\u0c4d\u0c1f\u0c47 \u0c05\u0c28\u0c4d\u0c28\u0c2a\u0c42\u0c30\u0c4d\u0c23\u0c17\u0c3e \u0c24\u0c40\u0c30\u0c4d\u0c1a\u0c3f\u0c26\u0c3f\u0c26\u0c4d\u0c26\u0c3e\u0c32\u0c28\u0c47\u0c26\u0c3f \u0c28\u0c3e \u0c38\u0c4d\u0c35\u0c2a\u0c4d\u0c28\u0c02'","Kiran"));
        quotationArray.add(new ExploreModule("'\u0c2a\u0c4d\u0c30\u0c1c\u0c3e \u0c2a\u0c4d\u0c30\u0c24\u0c3f\u0c28\u0c3f\u0c27\u0c41\u0c32\u0c41 \u0c1a\u0c47\u0c2f\u0c3e\u0c32\u0c4d\u0c38\u0c3f\u0c02\u0c26\u0c3f \u0c30\u0c46\u0c02\u0c21\u0c47, \u0c2a\u0c4d\u0c30\u0c1c\u0c3e \u0c38\u0c47\u0c35\u0c32\u0c4b \u0c38\u0c2e\u0c30\u0c4d\u0c27\u0c24\u0c28\u0c41 \u0c1a\u0c3e\u0c1f\u0c41\u0c15\u0c4b\u0c35\u0c21\u0c2e\u0c3e! \u0c32\u0c47\u0c15\u0c3e \u0c24\u0c2a\u0c4d\u0c2a\u0c41\u0c15\u0c4b\u0c35\u0c21\u0c2e\u0c3e!'","Kiran"));
        quotationArray.add(new ExploreModule("'\u0c05\u0c35\u0c3f\u0c28\u0c40\u0c24\u0c3f, \u0c05\u0c38\u0c24\u0c4d\u0c2f \u0c35\u0c3e\u0c30\u0c4d\u0c24\u0c32\u0c41 \u0c15\u0c4d\u0c2f\u0c3e\u0c28\u0c4d\u0c38\u0c30\u0c4d \u0c15\u0c28\u0c4d\u0c28\u0c3e \u0c2a\u0c4d\u0c30\u0c2e\u0c3e\u0c26\u0c02'","Kiran"));
        quotationArray.add(new ExploreModule("'\u0c2a\u0c4d\u0c30\u0c3e\u0c1c\u0c46\u0c15\u0c4d\u0c1f\u0c41\u0c32\u0c28\u0c4d\u0c28\u0c40 \u0c2a\u0c42\u0c30\u0c4d\u0c24\u0c3f\u0c1a\u0c47\u0c38\u0c3f \u0c36\u0c3e\u0c36\u0c4d\u0c35\u0c24 \u0c35\u0c28\u0c30\u0c41\u0c32\u0c24\u0c4b \u0c30\u0c3e\u0c37\u0c4d\u0c1f\u0c4d\u0c30\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c09\u0c1c\u0c4d\u0c35\u0c32 \u0c2d\u0c35\u0c3f\u0c37\u0c4d\u0c2f\u0c24\u0c4d \u0c28\u0c3f\u0c30\u0c4d\u0c2e\u0c3f\u0c02\u0c1a\u0c3e\u0c32\u0c28\u0c4d\u0c28\u0c26\u0c47 \u0c28\u0c3e \u0c38\u0c4d\u0c35\u0c2a\u0c4d\u0c28\u0c02!'","Kiran"));
        quotationArray.add(new ExploreModule("'\u0c17\u0c4d\u0c30\u0c3e\u0c2e\u0c3e\u0c32\u0c4d\u0c32\u0c4b \u0c38\u0c02\u0c2a\u0c26 \u0c2a\u0c46\u0c30\u0c17\u0c3e\u0c32\u0c3f \u0c2a\u0c46\u0c30\u0c3f\u0c17\u0c3f\u0c28 \u0c38\u0c02\u0c2a\u0c26 \u0c17\u0c4d\u0c30\u0c3e\u0c2e\u0c40\u0c23 \u0c2a\u0c4d\u0c30\u0c1c\u0c32\u0c15\u0c47 \u0c1a\u0c46\u0c02\u0c26\u0c3e\u0c32\u0c3f'","Kiran"));
        // The adapter is attached only after the list is filled, so its first layout pass already
        // sees all seven items.
        exploreCardViewAdapter=new ExploreCardViewAdapter(ExploreActivity.this,quotationArray);
        recyclerView.setAdapter(exploreCardViewAdapter);

        // On API 19 and 20 the status bar is made see-through with a window flag, because
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        // From API 19 up, LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the status
        // bar while its insets stay fixed, so the layout does not jump when system bars change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );

        }
        // setStatusBarColor has no effect while the translucent flag is set, so the flag is
        // cleared first and the bar is then made fully transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        bottomNavigationView=findViewById(R.id.bottomNavigationView);
        // The selection is set before the listener is attached, so marking Explore here cannot
        // fire a navigation.
        bottomNavigationView.setSelectedItemId(R.id.explore_window);
        bottomNavigationView();
    }

    /**
     * Attaches the handler for the bar's home, wishes and profile items. Every branch returns, so
     * each tap is decided here with no shared state except the ad.
     */
    private void bottomNavigationView() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.wishes_window:
                        // All three cases follow one path. If the ad is ready, it is shown and the
                        // move to the target waits in onAdClosed, so the user sees the ad before
                        // leaving. If not, the move happens at once.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // The listener is replaced on each such tap, so the target of the most
                            // recent tap is where closing the ad leads.
                            mInterstitialAd.setAdListener(new AdListener() {
                                public void onAdClosed() {

                                    startActivity(new Intent(getApplicationContext(), WishesActivity.class));
                                    // overridePendingTransition must come right after
                                    // startActivity to swap the default animation for a
                                    // cross-fade.
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    // Finishing here drops Explore from the back stack, so Back
                                    // from the target screen does not come back to it.
                                    finish();

                                }});
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            startActivity(new Intent(getApplicationContext(), WishesActivity.class));
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            finish();
                        }
                        // Returning true marks the tapped item as selected in the bar, even while
                        // the ad is still on screen.
                        return true;
                    case R.id.home_window:
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            mInterstitialAd.setAdListener(new AdListener() {
                                public void onAdClosed() {

                                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    finish();

                                }});
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            finish();
                        }
                        return true;
                    case R.id.profile_window:
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            mInterstitialAd.setAdListener(new AdListener() {
                                public void onAdClosed() {

                                    startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
                                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    finish();

                                }});
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                            startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            finish();
                        }
                        return true;
                }
                // Any id not matched above, including the Explore item itself, returns false: the
                // bar keeps its current selection and nothing opens.
                return false;
            }
        });
    }

    /**
     * Reads the window's current attributes, sets or clears only the given bits, and writes them
     * back, so all other flags are kept. For example, with flags 0x0500 and bits 0x0100, on leaves
     * 0x0500 and off gives 0x0400.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
