/*
 * Checks small rules of the app by feeding them fixed input: how ReadMoreActivity splits an
 * article between its two views, the alpha, translation and scale the two page transformers set
 * for given positions, the names behind CardView resource ids, and the bit handling of
 * ExploreActivity.setWindowFlag.
 */
package com.obbefen.speednews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;

public class RulesTest extends AppTest {

    /**
     * Starts ReadMoreActivity with title and content extras and returns the text of its two
     * content views.
     */
    String[] readMore(String content) {
        Intent intent = new Intent(app(), ReadMoreActivity.class).putExtra("TITLETEXT", "Title").putExtra("CONTENTTEXT", content);
        ReadMoreActivity readMore = start(ReadMoreActivity.class, intent);
        return new String[]{text(readMore, R.id.contentTextView1), text(readMore, R.id.contentTextView2)};
    }

    @Test
    public void readMoreSplitsLongContentAtItsCommasAndShowsShortContentWhole() {
        String a = "The first part of a story that is long enough for the read more screen to split it", b = " the second part";
        String c = " and a third part that follows the second comma of the story";
        // With two commas, the first view gets the text before the first comma and the second view
        // gets the rest with the second comma kept. With one comma it gets the rest. With no comma
        // everything stays in the first view.
        assertArrayEquals(new String[]{a, b + "," + c}, readMore(a + "," + b + "," + c));
        assertArrayEquals(new String[]{a, b + c}, readMore(a + "," + b + c));
        assertArrayEquals(new String[]{a + b + c, ""}, readMore(a + b + c));
        // Short content stays whole despite three commas, so the split depends on length as well.
        assertArrayEquals(new String[]{"Short news, with, three, commas", ""}, readMore("Short news, with, three, commas"));
    }

    @Test
    public void fadeTransformerKeepsPagesInPlaceAndFadesThem() {
        View page = new View(app());
        page.layout(0, 0, 100, 100);
        FadeInFadeOutPageTransformer fade = new FadeInFadeOutPageTransformer();
        // Each row is position, alpha, translationX for a page 100 px wide. Alpha is 1 −
        // |position| and translation is −position × width, for example 0.25 gives 0.75 and −25.
        // The translation cancels the pager's slide, so the page stays put.
        float[][] cases = {{0f, 1f, 0f}, {0.25f, 0.75f, -25f}, {-0.25f, 0.75f, 25f}, {1f, 0f, -100f}, {-1f, 0f, 100f}};
        for (float[] at : cases) {
            fade.transformPage(page, at[0]);
            assertEquals(at[1], page.getAlpha(), 0.001f);
            assertEquals(at[2], page.getTranslationX(), 0.001f);
        }
    }

    @Test
    public void zoomTransformerScalesByDistanceAndHidesFarPages() {
        View page = new View(app());
        page.layout(0, 0, 100, 60);
        ZoomInPageTransformer zoom = new ZoomInPageTransformer();
        // Scale is 1 − |position| on both axes, for example ±0.25 gives 0.75. The pivot is the
        // centre of the 100 × 60 page.
        float[][] cases = {{0f, 1f}, {0.25f, 0.75f}, {-0.25f, 0.75f}, {1f, 0f}, {-1f, 0f}};
        for (float[] at : cases) {
            zoom.transformPage(page, at[0]);
            assertEquals(at[1], page.getScaleX(), 0.001f);
            assertEquals(at[1], page.getScaleY(), 0.001f);
        }
        assertEquals(50f, page.getPivotX(), 0.001f);
        assertEquals(30f, page.getPivotY(), 0.001f);
        // Beyond one page away on either side, the page is fully transparent.
        zoom.transformPage(page, 1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);
        zoom.transformPage(page, -1.5f);
        assertEquals(0f, page.getAlpha(), 0.001f);
    }

    @Test
    public void cardViewIdsNameItsResourcesInTheResourcesApk() {
        android.content.res.Resources resources = app().getResources();
        // Each id must resolve to an entry of that name in the app's resources, which shows the
        // CardView R class matches the resource table in use.
        assertEquals("cardBackgroundColor", resources.getResourceEntryName(androidx.cardview.R.attr.cardBackgroundColor));
        assertEquals("contentPaddingTop", resources.getResourceEntryName(androidx.cardview.R.attr.contentPaddingTop));
        assertEquals("cardview_shadow_start_color", resources.getResourceEntryName(androidx.cardview.R.color.cardview_shadow_start_color));
        assertEquals("cardview_default_radius", resources.getResourceEntryName(androidx.cardview.R.dimen.cardview_default_radius));
        assertEquals("CardView.Light", resources.getResourceEntryName(androidx.cardview.R.style.CardView_Light));
    }

    @Test
    public void setWindowFlagSetsAndClearsOnlyItsBits() {
        AboutUsActivity screen = start(AboutUsActivity.class);
        int translucent = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // keepOn is set first so the checks prove setWindowFlag leaves other bits alone. The mask
        // limits each comparison to the two bits.
        screen.getWindow().addFlags(keepOn);
        ExploreActivity.setWindowFlag(screen, translucent, true);
        assertEquals(translucent | keepOn, screen.getWindow().getAttributes().flags & (translucent | keepOn));
        ExploreActivity.setWindowFlag(screen, translucent, false);
        assertEquals(keepOn, screen.getWindow().getAttributes().flags & (translucent | keepOn));
    }
}
