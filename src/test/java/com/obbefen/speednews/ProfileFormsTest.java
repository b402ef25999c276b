/*
 * Drives the profile-area forms through their real screens and checks both the messages shown and
 * what lands in the SQLite helpers and the Firebase database. Each test starts an activity, types
 * into its fields, clicks its button and then reads the stores back. Every test first makes sure a
 * refused input leaves the stores unchanged, then submits good input. Sign-in fills the phone
 * table the other forms depend on, and edit profile and redeem key their Firebase records by that
 * phone.
 */
package com.obbefen.speednews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForBalance;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForInsertData;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForInsertUSerProfileData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;

public class ProfileFormsTest extends AppTest {

    /**
     * Ten digits. It is stored as the signed-in number and is the key under UserProfile and
     * Redeem.
     */
    static final String PHONE = "9876543210";

    @Test
    public void signInNeedsANumberThenStoresItAndShowsTheEditRow() {
        LoginActivity login = start(LoginActivity.class);
        // With the field empty, the click must set an error and leave both the Firebase user and
        // the phone table empty.
        login.findViewById(R.id.sign_in_button).performClick();
        assertNotNull(((EditText) login.findViewById(R.id.phone_number_edit_text)).getError());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(0, new SQLiteDatabaseHelperForInsertData(app()).getData().getCount());

        type(login, R.id.phone_number_edit_text, PHONE);
        login.findViewById(R.id.sign_in_button).performClick();
        idle();
        assertTrue(login.isFinishing());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        Cursor stored = new SQLiteDatabaseHelperForInsertData(app()).getData();
        assertTrue(stored.moveToNext());
        // The number is read from column 1 of the first stored row.
        assertEquals(PHONE, stored.getString(1));
        // A fresh ProfileActivity now shows the edit row, which ProfileTest shows hidden while
        // signed out.
        assertEquals(View.VISIBLE, start(ProfileActivity.class).findViewById(R.id.profile_setting).getVisibility());
    }

    @Test
    public void editProfileShowsEachMessageAndSavesGoodInput() {
        new SQLiteDatabaseHelperForInsertData(app()).insertData(PHONE);
        EditProfileActivity edit = start(EditProfileActivity.class);
        // Each row is name, email and expected message. A blank name is reported even when the
        // email is valid. "asha.mail.com" has no @ and "asha@mail" has no dot after it, so both
        // get the format message.
        String[][] refused = {{"", "asha@mail.com", "Please enter name"}, {"Asha", "", "Please enter email id"},
                {"Asha", "asha.mail.com", "Please enter correct email id"}, {"Asha", "asha@mail", "Please enter correct email id"}};
        for (String[] input : refused) {
            type(edit, R.id.profileName, input[0]);
            type(edit, R.id.emailId, input[1]);
            edit.findViewById(R.id.updateProfile).performClick();
            assertEquals(input[2], text(edit, R.id.error_msg_text_view));
            assertEquals(View.VISIBLE, edit.findViewById(R.id.error_msg_text_view).getVisibility());
        }
        // None of the refused inputs may reach the profile table, whose getData is expected to
        // give null while it is empty.
        assertNull(new SQLiteDatabaseHelperForInsertUSerProfileData(app()).getData());

        type(edit, R.id.profileName, "Asha");
        type(edit, R.id.emailId, "asha@mail.org");
        edit.findViewById(R.id.updateProfile).performClick();
        assertEquals("Successfully Updated Your Data", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        Cursor saved = new SQLiteDatabaseHelperForInsertUSerProfileData(app()).getData();
        // moveToLast reads the newest row. In this table column 0 holds the name, unlike column 1
        // in the phone table.
        assertTrue(saved.moveToLast());
        assertEquals("Asha", saved.getString(0));
        // The record sits under the phone inserted at the start of this test, and it also stores
        // that phone as a field.
        DataSnapshot remote = read("UserProfile/" + PHONE);
        assertEquals("Asha", remote.child("name").getValue(String.class));
        assertEquals("asha@mail.org", remote.child("email").getValue(String.class));
        assertEquals(PHONE, remote.child("phone").getValue(String.class));
    }

    @Test
    public void viewProfileShowsTheSavedProfileOrSaysNoneIsSaved() {
        // At this point no profile row exists.
        assertEquals("No profile saved yet", text(start(ViewProfileActivity.class), R.id.profile_details_text_view));
        new SQLiteDatabaseHelperForInsertUSerProfileData(app()).insertData(PHONE, "Asha", "asha@mail.com");
        // insertData takes phone, name, email, yet the screen shows name, email, phone on three
        // lines joined by \n.
        assertEquals("Name : Asha\nEmail : asha@mail.com\nPhone : " + PHONE,
                text(start(ViewProfileActivity.class), R.id.profile_details_text_view));
    }

    @Test
    public void feedbackNeedsTextAndStoresEachWithEmptyForBlankOptionalFields() {
        // Clearing the Feedback node first means the null check and the two entries read below
        // come only from this test.
        FirebaseDatabase.getInstance().getReference("Feedback").setValue(null);
        FeedbackActivity feedback = start(FeedbackActivity.class);
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("Please enter feedback", ((EditText) feedback.findViewById(R.id.feedback_textView)).getError());
        assertNull(read("Feedback").getValue(Object.class));
        // A refused submit keeps the screen open.
        assertFalse(feedback.isFinishing());

        type(feedback, R.id.feedback_textView, "Great app");
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertTrue(feedback.isFinishing());
        // The first screen finished after its submit, so a new one is started for the second
        // entry.
        feedback = start(FeedbackActivity.class);
        type(feedback, R.id.feedback_textView, "More videos please");
        type(feedback, R.id.email_textView, "asha@mail.com");
        feedback.findViewById(R.id.feedback_submit).performClick();

        // Both entries sit under the fixed key profileName. The test relies on the children coming
        // back in submission order.
        Iterator<DataSnapshot> stored = read("Feedback/profileName").getChildren().iterator();
        DataSnapshot first = stored.next(), second = stored.next();
        assertEquals("Great app", first.child("feedback").getValue(String.class));
        // Blank optional fields are stored as the literal "empty" rather than left out.
        assertEquals("empty", first.child("email").getValue(String.class));
        assertEquals("empty", first.child("phone").getValue(String.class));
        assertEquals("More videos please", second.child("feedback").getValue(String.class));
        assertEquals("asha@mail.com", second.child("email").getValue(String.class));
    }

    @Test
    public void redeemChecksTheAmountAndLowersTheBalance() {
        SQLiteDatabaseHelperForBalance balance = new SQLiteDatabaseHelperForBalance(app());
        // With a balance of 4000 the withdraw button is hidden and the text in its place is shown.
        // With 12000 (below) the button shows.
        balance.updateBalance(4000);
        RedeemActivity redeem = start(RedeemActivity.class);
        assertEquals(View.INVISIBLE, redeem.findViewById(R.id.withdraw_btn).getVisibility());
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.withdraw_btn_txt).getVisibility());

        balance.updateBalance(12000);
        // Redeem records are keyed by this phone, so the row must exist before the screen starts.
        new SQLiteDatabaseHelperForInsertData(app()).insertData(PHONE);
        redeem = start(RedeemActivity.class);
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.withdraw_btn).getVisibility());
        // An empty field gives the valid-amount message. 13000 is above the 12000 balance and
        // gives the range message. -5000, 0, 1000 and 1500 all get the list message, so negative
        // amounts are not caught by the range check.
        String[][] refused = {{"", "Please enter a valid amount"}, {"13000", "Please enter an amount between 0 and 12000"},
                {"1500", "Please enter a valid amount (5000,10000,20000)"}, {"0", "Please enter a valid amount (5000,10000,20000)"},
                {"1000", "Please enter a valid amount (5000,10000,20000)"}, {"-5000", "Please enter a valid amount (5000,10000,20000)"}};
        for (String[] input : refused) {
            type(redeem, R.id.enter_amount, input[0]);
            redeem.findViewById(R.id.withdraw_btn).performClick();
            assertEquals(input[1], ShadowToast.getTextOfLatestToast());
        }
        // Refused amounts leave the balance shown at 12000.
        assertEquals("Balance : 12000", text(redeem, R.id.bal_text_view));

        // Two withdrawals of 5000: 12000 − 5000 − 5000 = 2000, and each one adds a child under
        // Redeem/<phone>.
        for (String amount : new String[]{"5000", "5000"}) {
            type(redeem, R.id.enter_amount, amount);
            redeem.findViewById(R.id.withdraw_btn).performClick();
        }
        assertEquals("Balance : 2000", text(redeem, R.id.bal_text_view));
        Cursor stored = balance.getBalance();
        assertTrue(stored.moveToNext());
        assertEquals(2000, stored.getInt(0));
        assertEquals(2, read("Redeem/" + PHONE).getChildrenCount());
        for (DataSnapshot request : read("Redeem/" + PHONE).getChildren()) {
            assertEquals("5000", request.child("amount").getValue(String.class));
            // The payment method is always Paytm, and the number is the stored phone.
            assertEquals("Paytm", request.child("paymentMethod").getValue(String.class));
            assertEquals(PHONE, request.child("number").getValue(String.class));
        }
        // At 2000 the button is hidden again, as it was at 4000.
        assertEquals(View.INVISIBLE, redeem.findViewById(R.id.withdraw_btn).getVisibility());
    }
}
