/*
 * Builds one fragment per entry of keys, and the key decides the page type. "News" pages take a
 * title, content, image and age string from the parallel news lists, "Stories" pages take an index
 * counted back from storiesLength, "ShortNotes" pages take an image and title, and any other key
 * gets an ad fragment. For news, getItem first calls currentTimeAndDate, which hands parsed times
 * and dates to getPeriod. getPeriod writes the shared defTime field that getItem then reads, so
 * the two calls must stay in that order.
 */
package com.obbefen.speednews.Adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obbefen.speednews.AdMobFragment;
import com.obbefen.speednews.FragmentLayoutOne;
import com.obbefen.speednews.FragmentLayoutThree;
import com.obbefen.speednews.FragmentLayoutTwo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class NewsVerticalViewPagerAdapter extends FragmentPagerAdapter {

    ArrayList<String> titleText;
    ArrayList<String> contentText;
    ArrayList<String> wallImage;
    ArrayList<String> textTime;
    ArrayList<String> textDate;
    Context context;

    /**
     * Counters, one per page type: getItem sets each from the keys before the position.
     */
    int newsPosition = 0;
    int storiesPosition = 1;
    ArrayList<String> secondFragmentImage;
    ArrayList<String> secondFragmentTitleText;
    int shortNotesPosition = 0;
    ArrayList<String> keys;
    int storiesLength = 0;

    String defTime;
    String currentTime;
    String currentDate;
    SimpleDateFormat simpleDateFormat;
    SimpleDateFormat simpleTimeFormat;


    public NewsVerticalViewPagerAdapter(Context context, FragmentManager fm, ArrayList<String> titleText, ArrayList<String> contentText,
                                        ArrayList<String> wallImage, ArrayList<String> textTime, ArrayList<String> textDate, ArrayList<String> secondFragmentTitleText, ArrayList<String> secondFragmentImage
            , ArrayList<String> keys, int storiesLength) {

        super(fm);
        this.titleText = titleText;
        this.contentText = contentText;
        this.wallImage = wallImage;
        this.textTime = textTime;
        this.textDate = textDate;
        this.context = context;
        this.secondFragmentImage = secondFragmentImage;
        this.secondFragmentTitleText = secondFragmentTitleText;
        this.keys = keys;
        this.storiesLength = storiesLength;
    }

    /**
     * This constructor sets none of the lists or keys, and getCount reads keys, so those fields
     * must be filled before a pager uses this instance.
     */
    public NewsVerticalViewPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, in
        // any order. The nth "News" key gets news entry n. Each type's lists need at least as many
        // entries as that type has keys.
        int sameTypeBefore = Collections.frequency(keys.subList(0, position), keys.get(position));
        // Keys are matched exactly and case-sensitively, and any key that isn't one of these three
        // gets the ad page.
        if (keys.get(position).equals("News")) {
            newsPosition = sameTypeBefore;
            currentTimeAndDate(textTime.get(newsPosition), textDate.get(newsPosition));
            // defTime was just set through currentTimeAndDate; if parsing failed it keeps the
            // value from an earlier news page, or null if there was none.
            return FragmentLayoutOne.newInstance(titleText.get(newsPosition), contentText.get(newsPosition), wallImage.get(newsPosition), defTime);

        } else if (keys.get(position).equals("Stories")) {
            storiesPosition = sameTypeBefore + 1;
            // The first "Stories" key gets storiesPosition 1, so with storiesLength 5 the stories
            // get 4, 3, 2 and so on.
            return FragmentLayoutThree.newInstance(storiesLength - storiesPosition);
        } else if (keys.get(position).equals("ShortNotes")) {
            shortNotesPosition = sameTypeBefore;
            return FragmentLayoutTwo.newInstance(secondFragmentImage.get(shortNotesPosition), secondFragmentTitleText.get(shortNotesPosition));
        } else {

            return new AdMobFragment(context);
        }

    }

    @Override
    public int getCount() {
        // The page count comes from keys alone, so the content lists don't limit it.
        return keys.size();
    }


    /**
     * Formats the current moment with the same patterns used to parse the news strings, so both
     * pairs parse alike. A time parsed with HH:mm:ss alone lands on the epoch day, so the two
     * times differ only by time of day.
     */
    public void currentTimeAndDate(String newsTime, String newsDate) {
        Calendar calendar = Calendar.getInstance();
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");
        currentTime = simpleTimeFormat.format(calendar.getTime());
        currentDate = simpleDateFormat.format(calendar.getTime());

        try {
            // A ParseException on any of the four strings skips getPeriod and leaves defTime
            // unchanged.
            getPeriod(simpleTimeFormat.parse(newsTime), simpleTimeFormat.parse(currentTime), simpleDateFormat.parse(newsDate), simpleDateFormat.parse(currentDate));
        } catch (ParseException e) {

            e.printStackTrace();
        }
    }

    // Time in Date format in parameter

    public void getPeriod(Date d1, Date d2, Date nd1, Date nd2) {


        try {
            String formattedDate = simpleDateFormat.format(nd1);

            // Dates parsed with dd/MM/yyyy fall at midnight, so dif is 0 for the same day and a
            // whole number of days otherwise.
            long dif = nd2.getTime() - nd1.getTime(); // Difference between the dates
            long diff = (d2.getTime() - d1.getTime()); // Difference between the times of day

            int hours, mins;
            long secs;
            // The casts truncate. Example: news at 10:00:00 and now 10:05:30 gives diff 330000, so
            // hours 0, mins 5 and secs 330.
            hours = (int) (diff / (1000 * 60 * 60));
            mins = (int) (diff / (1000 * 60));
            secs = diff / 1000;

            // Tracing that example on the same day: hours 0 < 24 and mins 5 < 60, but secs 330 is
            // not < 60, so defTime becomes "5 mins ago".
            if (dif < 1) {

                if (hours < 24) {
                    if (mins < 60) {
                        if (secs < 60) {
                            defTime = secs + " secs ago";
                        } else if (mins > 1) {
                            defTime = mins + " mins ago";
                        } else {
                            defTime = mins + " mins ago";
                        }
                    } else if (hours > 1) {
                        // A diff of 2 hours gives "2 hrs ago", and exactly 1 hour takes the else
                        // branch, giving "1 hr ago".
                        defTime = hours + " hrs ago";
                    } else {
                        defTime = hours + " hr ago";
                    }
                } else {
                    // formattedDate is the news date formatted again as dd/MM/yyyy.
                    defTime = formattedDate;
                }
            } else {
                defTime = formattedDate;
            }
        } catch (Exception e) {

        }
    }
}
