/*
 * Checks ProfileActivity and the screens it reaches in two states: with nothing stored and signed
 * out, and again once a profile, a balance and a sign-in are in place. Each check starts a new
 * activity so it reads the stored state afresh. Image picks are driven through the chooser intent
 * and a fed-back result. Share and rate are checked only by inspecting the intents they start.
 * Back presses follow a two-press rule.
 */
package com.obbefen.speednews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import com.google.firebase.auth.FirebaseAuth;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForBalance;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForInsertUSerProfileData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ProfileTest extends AppTest {

    @Test
    public void profileShowsNameCoinsNotificationSettingAndSignInState() {
        ProfileActivity profile = start(ProfileActivity.class);
        // With no profile row the name falls back to "Speed News" and the coins to "0".
        assertEquals("Speed News", text(profile, R.id.profile_name_textView));
        assertEquals("0", text(profile, R.id.coins_text_view));
        // Signed out: the sign-in row and its text are visible and the edit row is hidden.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_setting1).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.signInTextView).getVisibility());
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.profile_setting).getVisibility());
        profile.findViewById(R.id.notification_switch_button).performClick();

        new SQLiteDatabaseHelperForInsertUSerProfileData(app()).insertData("9876543210", "Asha", "asha@mail.com");
        new SQLiteDatabaseHelperForBalance(app()).updateBalance(7000);
        // Signing in through FirebaseAuth directly, without LoginActivity, is enough to switch the
        // rows on the next start.
        FirebaseAuth.getInstance().signInAnonymously();
        profile = start(ProfileActivity.class);
        assertEquals("Asha", text(profile, R.id.profile_name_textView));
        assertEquals("7000", text(profile, R.id.coins_text_view));
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.profile_setting1).getVisibility());
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.signInTextView).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.profile_setting).getVisibility());
        Switch notifications = profile.findViewById(R.id.notification_switch_button);
        // The switch starts checked. Turning it off shows the toast, and the off state survives
        // into a new activity.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertEquals("Notifications will be turned off for 24 hours", ShadowToast.getTextOfLatestToast());
        assertFalse(((Switch) start(ProfileActivity.class).findViewById(R.id.notification_switch_button)).isChecked());
    }

    @Test
    public void pickedCoverAndProfilePhotosAreStoredAndShownAgain() throws Exception {
        ProfileActivity profile = start(ProfileActivity.class);
        // Before any pick the cover shows a plain ColorDrawable.
        assertTrue(((ImageView) profile.findViewById(R.id.coverPageImage)).getDrawable() instanceof ColorDrawable);
        Uri picture = Uri.fromFile(new File("stubs/images/news1.png").getAbsoluteFile());
        for (int edit : new int[]{R.id.editcoverPageImage, R.id.editProfileImage}) {
            profile.findViewById(edit).performClick();
            // Each edit button starts a chooser that wraps ACTION_GET_CONTENT. The result is fed
            // back as if the user had picked the sample file.
            Intent chooser = shadowOf(profile).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        }

        // A new activity proves the pictures were stored, not just set on the old views.
        profile = start(ProfileActivity.class);
        for (int image : new int[]{R.id.coverPageImage, R.id.profile_image}) {
            BitmapDrawable shown = (BitmapDrawable) ((ImageView) profile.findViewById(image)).getDrawable();
            // Only widths are compared, against the bitmap decoded from the same URI, so any
            // rescaling before display would fail this check.
            assertEquals(MediaStore.Images.Media.getBitmap(profile.getContentResolver(), picture).getWidth(), shown.getBitmap().getWidth());
        }
    }

    @Test
    public void profileRowsOpenTheirScreensInviteAndRate() {
        ProfileActivity profile = start(ProfileActivity.class);
        AboutUsActivity about = open(profile, R.id.About_US, AboutUsActivity.class);
        assertTrue(text(about.findViewById(android.R.id.content)).contains(about.getString(R.string.about_us)));
        open(profile, R.id.profile_setting1, LoginActivity.class);
        open(profile, R.id.profile_setting, EditProfileActivity.class);
        open(profile, R.id.view_profile_setting, ViewProfileActivity.class);
        open(profile, R.id.feedback, FeedbackActivity.class);
        open(profile, R.id.Redeem_balance_layout, RedeemActivity.class);

        // Share and rate must both point to the same store page for this package.
        String storePage = "https://play.google.com/store/apps/details?id=com.obbefen.speednews";
        profile.findViewById(R.id.Share_app).performClick();
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent that carries the link as plain text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(storePage, share.getStringExtra(Intent.EXTRA_TEXT));

        profile.findViewById(R.id.Rate_Us).performClick();
        Intent rate = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(storePage), rate.getData());
    }

    @Test
    public void backTwiceWithinASecondLeavesWishesAndProfile() {
        // The same rule holds on both screens: the first press only shows the toast, and the
        // second finishes the activity.
        for (Activity screen : new Activity[]{start(WishesActivity.class), start(ProfileActivity.class)}) {
            screen.onBackPressed();
            assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void notificationScreenOpensWithItsViews() {
        CustomNotificationActivity notification = start(CustomNotificationActivity.class);
        assertTrue(((ImageView) notification.findViewById(R.id.notification_head_image)).getDrawable() != null);
        assertEquals("Speed News", text(notification, R.id.notification_heading_text));
    }
}
