/*
 * Drives the quotation list and the composer: the list's count and first card, the posting rules
 * and the key a post is stored under, and the style, colour and font buttons that each cycle
 * through a fixed set.
 */
package com.obbefen.speednews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForInsertUSerProfileData;

import org.junit.Test;

public class ExploreTest extends AppTest {

    @Test
    public void exploreListsTheQuotationsAndOpensTheComposer() {
        ExploreActivity explore = start(ExploreActivity.class);
        RecyclerView quotations = explore.findViewById(R.id.quotation_recycler_view);
        assertEquals(7, quotations.getAdapter().getItemCount());
        String firstCard = text(quotations.getChildAt(0));
        assertTrue(firstCard.startsWith("'\u0c2a\u0c47\u0c26\u0c32\u0c02\u0c26\u0c30\u0c42"));
        assertTrue(firstCard.contains("kiran"));
        open(explore, R.id.create_post, CreateQuotationActivity.class);
    }

    @Test
    public void composerPostsOnlyTextUnderTheSavedNameOrDemoUser() {
        CreateQuotationActivity composer = start(CreateQuotationActivity.class);
        Button post = composer.findViewById(R.id.postButton);
        // The post button stays disabled until the text has non-space characters, so a blank
        // quotation cannot be sent.
        assertFalse(post.isEnabled());
        type(composer, R.id.QuotationTextView, "   ");
        assertFalse(post.isEnabled());
        type(composer, R.id.QuotationTextView, "Work is worship");
        assertTrue(post.isEnabled());
        post.performClick();
        // With no profile saved, the post goes under the fixed demo_user key, and posting closes
        // the composer.
        assertEquals("Work is worship", read("Post/demo_user").getValue(String.class));
        assertTrue(composer.isFinishing());

        // Arguments go phone, name, email; once a profile exists, the next post is keyed by its
        // saved name.
        new SQLiteDatabaseHelperForInsertUSerProfileData(app()).insertData("9876543210", "Asha", "asha@mail.com");
        composer = start(CreateQuotationActivity.class);
        type(composer, R.id.QuotationTextView, "Truth wins");
        composer.findViewById(R.id.postButton).performClick();
        assertEquals("Truth wins", read("Post/Asha").getValue(String.class));
    }

    @Test
    public void styleColourAndFontCyclesWrapAround() {
        CreateQuotationActivity composer = start(CreateQuotationActivity.class);
        EditText quotation = composer.findViewById(R.id.QuotationTextView);

        View style = composer.findViewById(R.id.Quotation_Style);
        // From the plain start each tap moves one step; the fourth tap wraps back to bold, so the
        // cycle has three styles.
        for (int expected : new int[]{Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC, Typeface.BOLD}) {
            style.performClick();
            assertEquals(expected, quotation.getTypeface().getStyle());
        }

        View colour = composer.findViewById(R.id.background_color_of_quotation_text_view);
        // Twelve taps land on the red colour and the thirteenth wraps to the first one.
        for (int i = 0; i < 12; i++) colour.performClick();
        assertEquals(composer.getColor(R.color.colorRed), ((ColorDrawable) quotation.getBackground()).getColor());
        colour.performClick();
        assertEquals(composer.getColor(R.color.color1), ((ColorDrawable) quotation.getBackground()).getColor());

        View font = composer.findViewById(R.id.Quotation_Font_family);
        // Nine taps reach the last font and the tenth returns to the first; assertSame needs the
        // composer to hold the very Typeface instance that getFont returns here.
        for (int i = 0; i < 9; i++) font.performClick();
        assertSame(ResourcesCompat.getFont(composer, R.font.ramaraja_regular), quotation.getTypeface());
        font.performClick();
        assertSame(ResourcesCompat.getFont(composer, R.font.arial), quotation.getTypeface());
    }
}
