/*
 * Lets the user turn coins into a cash withdrawal request. onStart reads the balance from the
 * local balance table, shows it, and shows the submit button only when the balance is at least
 * 5000, registering the handlers through CheckingInformation. A valid submission lowers the stored
 * balance, then writes a RedeemModule holding the phone number, the entered amount and the chosen
 * payment method under "Redeem" and the phone number in Firebase Realtime Database. The phone
 * number is column 1 of the last row in the local user data table.
 */
package com.obbefen.speednews;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.obbefen.speednews.Modules.RedeemModule;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForBalance;
import com.obbefen.speednews.sqlitedatabase.SQLiteDatabaseHelperForInsertData;

import java.util.Timer;

public class RedeemActivity extends AppCompatActivity {

    Button submitBtn;
    EditText redeemCoins;
    Switch paymentMethod;
    String paymentMethodType;
    DatabaseReference databaseReference;
    RedeemModule redeemModule;
    int rs;
    String phoneNumber;
    TextView bal;
    TextView checkBalance;
    Timer timer;

    int coin_bal;
    SQLiteDatabaseHelperForBalance sqLiteDatabaseHelperForBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustFontScale(getResources().getConfiguration(), 0.9f);
        setContentView(R.layout.activity_redeem);

        submitBtn=findViewById(R.id.withdraw_btn);
        redeemCoins=findViewById(R.id.enter_amount);
        paymentMethod=findViewById(R.id.switch_paytm_or_phonePay);
        bal=findViewById(R.id.bal_text_view);
        checkBalance=findViewById(R.id.withdraw_btn_txt);


        // Paytm is the default until the switch is toggled, and the checked state selects PhonePe.
        paymentMethodType="Paytm";
        sqLiteDatabaseHelperForBalance=new SQLiteDatabaseHelperForBalance(this);

        timer = new Timer();


    }

    public void adjustFontScale(Configuration configuration, float fontScale) {

        configuration.fontScale = fontScale;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);

    }


    /**
     * Registers both listeners. Calling it again from onStart or after a submission replaces them
     * instead of adding more, since each view keeps a single listener of each kind.
     */
    private void CheckingInformation()
    {
        paymentMethod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked)
                    paymentMethodType="PhonePe";
                else
                    paymentMethodType="Paytm";

            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String amount=redeemCoins.getText().toString();

                // The checks run in order: empty input, more than the balance, then a multiple of
                // 1000 of at least 5000. With a balance of 7000, entering 6000 passes, giving rs =
                // 6 and leaving 1000, while 4000 and 5500 both get the last toast.
                if (amount.isEmpty()) {
                    Toast.makeText(RedeemActivity.this, "Please enter a valid amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if (Integer.parseInt(amount) > coin_bal) {
                    Toast.makeText(RedeemActivity.this, "Please enter an amount between 0 and " + coin_bal, Toast.LENGTH_SHORT).show();
                    return;
                }

                else if (Integer.parseInt(amount) >= 5000 && Integer.parseInt(amount) % 1000 == 0) {
                    // rs is the rupee value in the confirmation toast, one rupee per 1000 coins.
                    rs = Math.abs(Integer.parseInt(amount) / 1000);
                    // The local balance is lowered and shown before the request is written to
                    // Firebase.
                    sqLiteDatabaseHelperForBalance.updateBalance(coin_bal - Integer.parseInt(amount));
                    bal.setText("Balance : " + (coin_bal - Integer.parseInt(amount)));
                    coin_bal = coin_bal - Integer.parseInt(amount);
                }
                else {
                    Toast.makeText(RedeemActivity.this, "Please enter a valid amount (5000,10000,20000)", Toast.LENGTH_SHORT).show();
                    return;
                }
                SQLiteDatabaseHelperForInsertData myDb = new SQLiteDatabaseHelperForInsertData(RedeemActivity.this);
                Cursor data = myDb.getData();

                if (data != null) {

                    while (data.moveToNext()) {

                        // Only the phone number from the last row is kept; it names the child node
                        // the request goes under.
                        phoneNumber = data.getString(1);
                    }
                    data.close();
                    myDb.close();

                    databaseReference = FirebaseDatabase.getInstance().getReference().child("Redeem").child(phoneNumber);
                }

                redeemModule = new RedeemModule(phoneNumber, amount, paymentMethodType);

                // Each request gets a new key, so one not yet processed is not replaced.
                databaseReference.push().setValue(redeemModule);
                redeemCoins.setText("");
                // After the deduction, a balance under 5000 hides and disables the submit button
                // and shows the balance message in its place.
                if(coin_bal>=5000)
                {
                    checkBalance.setVisibility(View.INVISIBLE);
                    submitBtn.setVisibility(View.VISIBLE);
                    CheckingInformation();
                }
                else
                {
                    checkBalance.setVisibility(View.VISIBLE);
                    submitBtn.setVisibility(View.INVISIBLE);
                    submitBtn.setEnabled(false);
                }
                Toast.makeText(RedeemActivity.this, "Your Redeem request for Rs. " + rs + " has been submitted successfully & it will be processed within 24 hours", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reads the balance each time the screen is shown, and the last row's column 0 wins. A
        // null or empty cursor leaves coin_bal at its previous value, 0 the first time, which
        // hides the submit button.
        Cursor balance = sqLiteDatabaseHelperForBalance.getBalance();
        if (balance != null) {
            while (balance.moveToNext()) {
                coin_bal = balance.getInt(0);
                bal.setText("Balance : "+coin_bal);
            }
            balance.close();
        }

        if(coin_bal>=5000)
        {
            checkBalance.setVisibility(View.INVISIBLE);
            submitBtn.setVisibility(View.VISIBLE);
            CheckingInformation();
        }
        else
        {
            checkBalance.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
