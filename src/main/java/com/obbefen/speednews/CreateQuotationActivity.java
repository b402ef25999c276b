/*
 * Screen where the user types a quotation, changes its style, background colour and font by
 * tapping three labels, and posts it to Firebase Realtime Database. Each tap handler keeps its own
 * counter field that moves forward and wraps on every click. A text watcher keeps the post button
 * enabled only while the trimmed text is non-empty. Posting reads a name from the local SQLite
 * profile table, writes the text under Post/<name> and closes the screen. Only the text is sent;
 * the chosen style, colour and font stay on screen.
 */
package com.obbefen.speednews;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForInsertUSerProfileData;

public class CreateQuotationActivity extends AppCompatActivity {
    TextView textFontFamily;
    TextView textStyle;
    TextView backgroundColor;
    EditText quotationOfUserText;
    Button postButton;
    String userQuotation;
    /**
     * styleStep is kept within 1..3 by the click handler. colorIndex and fontIndex are the next
     * indices into the colour and font arrays.
     */
    int styleStep = 1;
    int colorIndex = 0;
    int fontIndex = 0;
    DatabaseReference databaseReference;
    Cursor cursor;
    SQLiteDatabaseHelperForInsertUSerProfileData myDb;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_quotation);
        // Starts at the Post node; the post handler narrows this field further to the user's name.
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Post");

        // If the helper constructor throws, the exception is dropped and myDb stays null.
        try {
            myDb = new SQLiteDatabaseHelperForInsertUSerProfileData(this);
        }
        catch (Exception e){

        }
        // Twelve entries, with colorPink listed twice, so that colour shows up twice in each
        // cycle.
        final Integer[] colors = {
                getResources().getColor(R.color.color1),
                getResources().getColor(R.color.color2),
                getResources().getColor(R.color.color3),
                getResources().getColor(R.color.color4),
                getResources().getColor(R.color.colorLiteBlue),
                getResources().getColor(R.color.colorGreen),
                getResources().getColor(R.color.colorPink),
                getResources().getColor(R.color.colorBlue),
                getResources().getColor(R.color.colorPink),
                getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorLiteBlack),
                getResources().getColor(R.color.colorRed)

        };
        quotationOfUserText = findViewById(R.id.QuotationTextView);
        textFontFamily = findViewById(R.id.Quotation_Font_family);
        textStyle = findViewById(R.id.Quotation_Style);
        backgroundColor = findViewById(R.id.background_color_of_quotation_text_view);
        postButton = findViewById(R.id.postButton);

        textStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trace: the first tap sets bold and moves to 2, the second sets italic and moves
                // to 3, the third sets bold italic and goes back to 1. Passing null as the
                // typeface uses the default family, so a font picked from the font label is lost.
                switch (styleStep) {
                    case 1:

                        quotationOfUserText.setTypeface(null, Typeface.BOLD);
                        styleStep = styleStep + 1;
                        break;
                    case 2:
                        quotationOfUserText.setTypeface(null, Typeface.ITALIC);
                        styleStep = styleStep + 1;
                        break;
                    case 3:
                        quotationOfUserText.setTypeface(null, Typeface.BOLD_ITALIC);
                        styleStep = 1;
                        break;
                    default:
                        quotationOfUserText.setTypeface(null, Typeface.NORMAL);
                }

            }
        });
        backgroundColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // colorIndex wraps to 0 after index 11, so the guard always holds and the colours
                // repeat endlessly.
                if (colorIndex < colors.length) {
                    // Example: with colorIndex 11 (colorRed) this sets red and the else branch
                    // resets the index to 0, so the next tap shows color1.
                    quotationOfUserText.setBackgroundColor(colors[colorIndex]);
                    if (colorIndex < colors.length - 1)
                        colorIndex = colorIndex + 1;
                    else
                        colorIndex = 0;
                }

            }
        });

        // There are nine fonts, and fontIndex cycles through 0..8. Picking a font replaces the
        // whole typeface, including a bold or italic style set above.
        final int[] fonts = new int[]{R.font.arial, R.font.times, R.font.tenaliramakrishna_regular, R.font.gautami, R.font.gurajada, R.font.suranna, R.font.sree_krushnadevaraya,
                R.font.peddana_regular, R.font.ramaraja_regular};
        textFontFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (fontIndex < fonts.length){
                    // Example: with fontIndex 8 this applies ramaraja_regular and resets the index
                    // to 0, so the next tap shows arial again.
                    quotationOfUserText.setTypeface(ResourcesCompat.getFont(CreateQuotationActivity.this, fonts[fontIndex]));
                    if(fontIndex<fonts.length-1)
                        fontIndex = fontIndex+1;
                    else
                        fontIndex = 0;
                }
            }
        });
        quotationOfUserText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimming means text made only of spaces keeps the button disabled.
                userQuotation = quotationOfUserText.getText().toString().trim();
                if (userQuotation.length() > 0) {
                    postButton.setAlpha(1f);
                    postButton.setEnabled(true);

                } else {
                    postButton.setAlpha(.5f);
                    postButton.setEnabled(false);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The untrimmed text is what gets posted, so leading and trailing spaces are kept.
                userQuotation = quotationOfUserText.getText().toString();
                cursor = myDb.getData();
                if (cursor != null) {
                    // The loop overwrites name on each row, so with several rows the first column
                    // of the last row wins.
                    while (cursor.moveToNext()) {
                        name = cursor.getString(0);
                    }
                    cursor.close();
                } else
                    name = "demo_user";

                // Reassigns the field itself, so the reference now points at Post/<name>.
                databaseReference = databaseReference.child(name);

                // setValue replaces whatever is at that path, so each name holds only its latest
                // quotation.
                databaseReference.setValue(userQuotation);
                onBackPressed();
            }
        });

    }


}
