/*
 * Follows the wishes gallery from first load through adding one wish. It compares the pager's page
 * count with the Wishes node in Firebase, checks that an empty link is refused without a write,
 * then submits a link. The last child must hold that link, and the gallery must grow by exactly
 * one.
 */
package com.obbefen.speednews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

public class WishesTest extends AppTest {

    @Test
    public void galleryShowsTheWishesAndANewWishOnce() {
        WishesActivity wishes = start(WishesActivity.class);
        ViewPager gallery = wishes.findViewById(R.id.vertical_view_page);
        long count = read("Wishes").getChildrenCount();
        assertTrue(count >= 2);
        assertEquals(count, gallery.getAdapter().getCount());
        assertTrue(anyPage(gallery, page -> page.getScaleX() == 0f));  // zoomed out: the page beside the current one

        GetWishesDataActivity newWish = open(wishes, R.id.fab_button, GetWishesDataActivity.class);
        newWish.findViewById(R.id.submit_wish).performClick();
        assertNotNull(((EditText) newWish.findViewById(R.id.wish_image_link)).getError());
        // A refused submit writes nothing and keeps the screen open.
        assertEquals(count, read("Wishes").getChildrenCount());
        assertFalse(newWish.isFinishing());

        type(newWish, R.id.wish_image_link, "file:///sdcard/wish3.png");
        newWish.findViewById(R.id.submit_wish).performClick();
        assertTrue(newWish.isFinishing());
        DataSnapshot last = null;
        for (DataSnapshot wish : read("Wishes").getChildren()) last = wish;
        assertEquals("file:///sdcard/wish3.png", last.child("BirthdayImageNew").getValue(String.class));
        // The gallery count is checked only after idle(). count + 1 shows the new wish was added
        // once, not twice.
        idle();
        assertEquals(count + 1, gallery.getAdapter().getCount());
    }
}
