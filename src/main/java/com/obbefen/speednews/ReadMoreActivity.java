/*
 * Shows a news item's title and body, read from the intent extras "TITLETEXT" and "CONTENTTEXT",
 * splitting a long body at its commas into two text views.
 */
package com.obbefen.speednews;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ReadMoreActivity extends AppCompatActivity {

    TextView titleText;
    TextView contentText1;
    TextView contentText2;
    String text1;
    String[] splitText=new String[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_more);


        titleText=findViewById(R.id.titleTextView);
        contentText1=findViewById(R.id.contentTextView1);
        contentText2=findViewById(R.id.contentTextView2);

        Intent intent=getIntent();
        String titleFetched=intent.getStringExtra("TITLETEXT");
        String contentFetched=intent.getStringExtra("CONTENTTEXT");

        // A body of 150 characters or less stays whole in the first view, and the second gets
        // null, which shows as empty text. A longer body keeps its first two comma parts on top,
        // so "a,b,c,d" gives "a,b" and "c,d".
        if (!contentFetched.isEmpty() && contentFetched.length()>150)
        {
           String[] str=contentFetched.split(",");
           if (str.length>3)
           {
               splitText[0]=str[0]+","+str[1];
               splitText[1]=str[2];
               for (int i=3;i<str.length;i++)
                   splitText[1]+=","+str[i];

           }
           else
           {
               splitText[0]=str[0];
               // Fewer than three parts when the text has less than two commas
               if (str.length==3)
                   splitText[1]=str[1]+","+str[2];
               else if (str.length==2)
                   splitText[1]=str[1];
           }
        }
        else
            splitText[0]=contentFetched;


        titleText.setText(titleFetched);
        contentText1.setText(splitText[0]);
        contentText2.setText(splitText[1]);
    }
}
