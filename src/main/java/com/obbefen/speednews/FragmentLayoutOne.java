/*
 * Fragment that shows one news item (title, content, time and an image loaded from a URL) built
 * from the strings given to newInstance. The values travel in the arguments bundle, so they
 * survive the framework recreating the fragment. onCreateView reads them back to fill the views
 * and, on a tap, to pass title and content to ReadMoreActivity.
 */
package com.obbefen.speednews;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

public class FragmentLayoutOne extends Fragment {

    TextView titleText, contentText, timeText;
    ImageView newsImage;
    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * data goes through arguments rather than constructor parameters.
     */
    public FragmentLayoutOne() {
        // Required empty public constructor
    }

    /**
     * Use this rather than the constructor. The four bundle keys set here must match the ones read
     * in onCreateView.
     */
    public static FragmentLayoutOne newInstance(String title, String content, String image, String newsTime) {
        FragmentLayoutOne fragment = new FragmentLayoutOne();
        Bundle args = new Bundle();
        args.putString("titleText", title);
        args.putString("contentText", content);
        args.putString("image", image);
        args.putString("time", newsTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defining the layout file for the fragment
        View view = inflater.inflate(R.layout.fragment_layout_one, container, false);

        titleText = view.findViewById(R.id.newsTitleText);
        contentText = view.findViewById(R.id.newsContentText);
        timeText=view.findViewById(R.id.newsTimeTextView);

        newsImage = view.findViewById(R.id.imageViewForNewsIcon);

        // getArguments is assumed non-null, which holds for instances made through newInstance.
        titleText.setText(getArguments().getString("titleText"));
        contentText.setText(getArguments().getString("contentText"));
        timeText.setText(getArguments().getString("time"));
        // Picasso fetches the image off the main thread and sets it into the view once it arrives.
        Picasso.get().load(getArguments().getString("image")).into(newsImage);
        // A tap opens the whole story.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only title and content are forwarded, under the keys TITLETEXT and CONTENTTEXT,
                // which the receiving screen reads.
                Intent intent = new Intent(getActivity(), ReadMoreActivity.class);
                intent.putExtra("TITLETEXT", getArguments().getString("titleText"));
                intent.putExtra("CONTENTTEXT", getArguments().getString("contentText"));
                startActivity(intent);
            }
        });
        return view;
    }
}
