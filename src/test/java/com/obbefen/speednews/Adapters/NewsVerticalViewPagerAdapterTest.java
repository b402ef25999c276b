/*
 * Checks the pager adapter directly, without an activity: how it words an item's age, and which
 * fragment and entry each position gets from the keys and the stories count, including that asking
 * for a position again gives the same entry.
 */
package com.obbefen.speednews.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.obbefen.speednews.AdMobFragment;
import com.obbefen.speednews.FragmentLayoutOne;
import com.obbefen.speednews.FragmentLayoutThree;
import com.obbefen.speednews.FragmentLayoutTwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsVerticalViewPagerAdapterTest {

    /**
     * Wraps the varargs in a new ArrayList, since the adapter takes ArrayList and Arrays.asList
     * alone gives a fixed-size List.
     */
    static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void getPeriodGivesSecondsMinutesHoursOrTheDate() throws Exception {
        // The two-argument constructor is enough for getPeriod; its date format is set here so the
        // parsed days and the expected text use one pattern.
        NewsVerticalViewPagerAdapter adapter = new NewsVerticalViewPagerAdapter(null, 0);
        adapter.simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Each case is a current time and day against a fixed 10:00:00 start: 2 minutes 30 seconds
        // gives 2 mins and 90 minutes gives 1 hr, so parts are rounded down; a later day gives the
        // start date as text.
        String[][] cases = {{"10:00:30", "15/12/2026", "30 secs ago"}, {"10:02:30", "15/12/2026", "2 mins ago"},
                {"11:30:00", "15/12/2026", "1 hr ago"}, {"13:00:00", "15/12/2026", "3 hrs ago"}, {"10:00:30", "16/12/2026", "15/12/2026"}};
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        for (String[] now : cases) {
            adapter.getPeriod(time.parse("10:00:00"), time.parse(now[0]), adapter.simpleDateFormat.parse("15/12/2026"),
                    adapter.simpleDateFormat.parse(now[1]));
            // getPeriod reports through the defTime field, not a return value.
            assertEquals(now[2], adapter.defTime);
        }
    }

    @Test
    public void pageTypeFollowsTheKeysAndStoriesCountDown() {
        NewsVerticalViewPagerAdapter adapter = new NewsVerticalViewPagerAdapter(RuntimeEnvironment.getApplication(), null,
                list("First", "Second"), list("C1", "C2"), list("I1", "I2"), list("10:00:00", "10:00:00"), list("01/01/2020", "02/01/2020"),
                list("Note"), list("NoteImage"), list("News", "Stories", "ShortNotes", "Ad", "News", "Stories"), 5);
        Fragment[] pages = new Fragment[6];
        for (int i = 0; i < 6; i++) pages[i] = adapter.getItem(i);

        assertEquals("First", pages[0].getArguments().getString("titleText"));
        // An entry from an earlier day gets its date, not an age, in the time argument.
        assertEquals("01/01/2020", pages[0].getArguments().getString("time"));
        // With five stories the first stories page gets index 4 and the next one 3, counting down.
        assertEquals(4, ((FragmentLayoutThree) pages[1]).getArguments().getInt("ARG_PARAM1"));
        assertEquals("Note", ((FragmentLayoutTwo) pages[2]).getArguments().getString("ARG_PARAM2"));
        assertEquals("NoteImage", pages[2].getArguments().getString("ARG_PARAM1"));
        assertTrue(pages[3] instanceof AdMobFragment);
        assertEquals("Second", ((FragmentLayoutOne) pages[4]).getArguments().getString("titleText"));
        assertEquals(3, pages[5].getArguments().getInt("ARG_PARAM1"));

        // Asked again, as for a page that the fragment manager did not restore, a position gets
        // the same entry.
        assertEquals("Second", adapter.getItem(4).getArguments().getString("titleText"));
        assertEquals(4, adapter.getItem(1).getArguments().getInt("ARG_PARAM1"));
        assertEquals("Note", adapter.getItem(2).getArguments().getString("ARG_PARAM2"));
    }
}
