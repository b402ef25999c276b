/*
 * Runs the launcher screen on the sample feed and checks each page type, the image load, the state
 * after recreation, the read-more screen and bottom-bar navigation, including the wait for
 * Explore's interstitial ad.
 */
package com.obbefen.speednews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.time.Duration;

public class FeedTest extends AppTest {

    HomeActivity launch() {
        // Goes through the package's launch intent, so the test also proves that the manifest
        // makes HomeActivity the launcher.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        return start(HomeActivity.class, launcher);
    }

    @Test
    public void launcherShowsEachPageTypeOfTheFeed() throws Exception {
        HomeActivity home = launch();
        ViewPager feed = home.findViewById(R.id.news_view_pager);
        assertEquals(7, feed.getAdapter().getCount());
        // The fade transformer leaves a neighbouring page at alpha 0, so at least one held page is
        // fully transparent.
        assertTrue(anyPage(feed, page -> page.getAlpha() == 0f));  // faded out: the page beside the current one

        String firstPages = text(feed);
        assertTrue(firstPages.contains("City opens its first solar-powered bus depot"));
        assertTrue(firstPages.contains("The depot charges forty electric buses overnight"));
        assertTrue(firstPages.contains("14/12/2026"));
        assertTrue(firstPages.contains("Schools close early on Friday for the festival"));
        ImageView newsImage = home.findViewById(R.id.imageViewForNewsIcon);
        // The image loads off the main thread, so each round advances the looper by 100 ms and
        // also sleeps in real time, for at most 50 rounds before the check.
        for (int i = 0; i < 50 && newsImage.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(160, newsImage.getDrawable().getIntrinsicWidth());

        // The first stories page shows the last of the two stories, Stories/1, with three images.
        feed.setCurrentItem(2, false);
        idle();
        assertEquals(3, ((ViewPager) home.findViewById(R.id.fragmentThreeViewPager)).getAdapter().getCount());
        assertEquals(3, ((TabLayout) home.findViewById(R.id.dotIndicator)).getTabCount());

        feed.setCurrentItem(3, false);
        idle();
        assertTrue(text(feed).contains("Test Ad: Speed News"));
    }

    @Test
    public void recreatedFeedKeepsItsAdPageAndGivesLaterPagesTheirOwnEntries() {
        HomeActivity home = launch();
        ((ViewPager) home.findViewById(R.id.news_view_pager)).setCurrentItem(3, false);
        idle();
        home = recreate(home);
        idle();
        ViewPager feed = home.findViewById(R.id.news_view_pager);
        // The pager restores its current item from saved state rather than resetting to 0.
        assertEquals(3, feed.getCurrentItem());
        assertTrue(text(feed).contains("Test Ad: Speed News"));

        // Pages 0 to 4 come back from the saved state; 5 is the second short note.
        feed.setCurrentItem(5, false);
        idle();
        // Page 5 was never created before, so getItem must map it to its own entry even though
        // earlier positions were not asked for again.
        assertTrue(text(feed).contains("Metro line 2 runs every five minutes from Monday"));
    }

    @Test
    public void tapOnNewsOpensReadMoreWithItsContentInTwoParts() {
        HomeActivity home = launch();
        // The tap target is the title's parent, the whole news card.
        View newsPage = (View) home.findViewById(R.id.newsTitleText).getParent();
        ReadMoreActivity readMore = open(home, newsPage, ReadMoreActivity.class);
        assertEquals("City opens its first solar-powered bus depot", text(readMore, R.id.titleTextView));
        assertEquals("The depot charges forty electric buses overnight, using panels on its roof and a battery bank",
                text(readMore, R.id.contentTextView1));
        // The second part keeps its leading space, so the two parts read as one text when shown
        // together.
        assertEquals(" and the city says it will cut fuel costs by half, reduce noise on early routes, and free the old diesel yard"
                + " for a park that residents have asked for since 2019.", text(readMore, R.id.contentTextView2));
    }

    @Test
    public void eachTabOpensItsScreenAndFinishesTheCurrentOne() {
        assertTabOpens(start(HomeActivity.class), R.id.wishes_window, WishesActivity.class);
        assertTabOpens(start(WishesActivity.class), R.id.explore_window, ExploreActivity.class);
        assertTabOpens(start(ProfileActivity.class), R.id.home_window, HomeActivity.class);

        // Explore's interstitial has loaded by now: the next screen opens once the ad is closed.
        ExploreActivity explore = start(ExploreActivity.class);
        select(explore, R.id.profile_window);
        // Null here and a start after idle() show that the switch waits for the looper rather than
        // happening within the tap.
        assertNull(shadowOf(explore).getNextStartedActivity());
        idle();
        assertEquals(ProfileActivity.class.getName(), shadowOf(explore).getNextStartedActivity().getComponent().getClassName());
        assertTrue(explore.isFinishing());
    }

    /**
     * Setting the selected item runs the bar's listener just as a tap would.
     */
    static void select(Activity screen, int item) {
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
    }

    /**
     * Finishing is checked too, so a tab switch must replace the screen rather than stack on it.
     */
    static void assertTabOpens(Activity from, int item, Class<?> screen) {
        select(from, item);
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }
}
