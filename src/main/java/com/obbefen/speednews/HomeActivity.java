/*
 * Shows the news feed in a vertical pager and switches to the other tabs from the bottom bar. One
 * listener on the database root rebuilds every list on each change and hands them, with the keys
 * and the story count, to a new pager adapter. The listener is kept in a field so onDestroy can
 * detach that same instance. Opening another tab starts that screen and finishes this one rather
 * than stacking it.
 */
package com.obbefen.speednews;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obbefen.speednews.Adapters.NewsVerticalViewPagerAdapter;

import java.util.ArrayList;

/**
 * The launcher: the news feed. The page types come in order from "Keys"; "News", "ShortNotes" and
 * "Stories" hold their pages. Each change sets a new adapter, because the adapter's running
 * counters never reset.
 */
public class HomeActivity extends AppCompatActivity {

    ViewPager viewPager;
    BottomNavigationView bottomNavigationView;
    DatabaseReference databaseReference;
    ValueEventListener feedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        viewPager = findViewById(R.id.news_view_pager);
        // Pages fade as they scroll, so a neighbour of the current page can be left at alpha 0.
        viewPager.setPageTransformer(true, new FadeInFadeOutPageTransformer());

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Marked before the listener is attached, so this selection opens no screen.
        bottomNavigationView.setSelectedItemId(R.id.home_window);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Home is not handled here and falls through to false, so choosing it starts
                // nothing.
                switch (item.getItemId()) {
                    case R.id.wishes_window:
                        openTab(WishesActivity.class);
                        return true;
                    case R.id.explore_window:
                        openTab(ExploreActivity.class);
                        return true;
                    case R.id.profile_window:
                        openTab(ProfileActivity.class);
                        return true;
                }
                return false;
            }
        });

        // The root reference: a change anywhere in the database fires the listener, and each
        // snapshot holds Keys, News, ShortNotes and Stories together.
        databaseReference = FirebaseDatabase.getInstance().getReference();
        feedListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Fresh lists on every change, so entries from an earlier snapshot are never
                // carried into the new adapter.
                ArrayList<String> titleText = new ArrayList<>();
                ArrayList<String> contentText = new ArrayList<>();
                ArrayList<String> wallImage = new ArrayList<>();
                ArrayList<String> textTime = new ArrayList<>();
                ArrayList<String> textDate = new ArrayList<>();
                ArrayList<String> secondFragmentTitleText = new ArrayList<>();
                ArrayList<String> secondFragmentImage = new ArrayList<>();
                ArrayList<String> keys = new ArrayList<>();

                // Keys lists one page type per feed position, in child order.
                for (DataSnapshot key : dataSnapshot.child("Keys").getChildren()) {
                    keys.add(key.getValue(String.class));
                }
                // The five lists stay aligned by index: a missing child adds null rather than
                // being skipped, so entry i of each list belongs to the same news item.
                for (DataSnapshot news : dataSnapshot.child("News").getChildren()) {
                    titleText.add(news.child("title").getValue(String.class));
                    contentText.add(news.child("content").getValue(String.class));
                    wallImage.add(news.child("image").getValue(String.class));
                    textTime.add(news.child("time").getValue(String.class));
                    textDate.add(news.child("date").getValue(String.class));
                }
                for (DataSnapshot shortNote : dataSnapshot.child("ShortNotes").getChildren()) {
                    secondFragmentTitleText.add(shortNote.child("title").getValue(String.class));
                    secondFragmentImage.add(shortNote.child("image").getValue(String.class));
                }
                // Only the number of stories is passed; each stories page gets an index counting
                // down from this count minus one, so with two stories the first such page shows
                // the second.
                int storiesLength = (int) dataSnapshot.child("Stories").getChildrenCount();

                viewPager.setAdapter(new NewsVerticalViewPagerAdapter(HomeActivity.this, getSupportFragmentManager(), titleText, contentText,
                        wallImage, textTime, textDate, secondFragmentTitleText, secondFragmentImage, keys, storiesLength));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Starts the chosen tab with a fade instead of the default transition and finishes this
     * screen, so Back does not return to the feed.
     */
    private void openTab(Class<?> tab) {
        startActivity(new Intent(getApplicationContext(), tab));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A change after this must not set an adapter on the fragment manager of a destroyed screen.
        databaseReference.removeEventListener(feedListener);
    }
}
