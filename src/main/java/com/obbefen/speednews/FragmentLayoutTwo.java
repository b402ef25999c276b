/*
 * Fragment that shows one headline with an image loaded from a URL. Both are passed to newInstance
 * and kept in the arguments bundle, so they come back when the fragment is recreated.
 */
package com.obbefen.speednews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

public class FragmentLayoutTwo extends Fragment {

    ImageView fragmentTwoImageView;
    TextView fragmentLayoutTwoTitleText;

    public FragmentLayoutTwo() {
        // Required empty public constructor
    }


    /**
     * ARG_PARAM1 holds the image URL and ARG_PARAM2 holds the headline; onCreateView reads them
     * back by these keys.
     */
    public static FragmentLayoutTwo newInstance(String image, String headline) {
        FragmentLayoutTwo fragment = new FragmentLayoutTwo();
        Bundle args = new Bundle();
        args.putString("ARG_PARAM1", image);
        args.putString("ARG_PARAM2", headline);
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
        View view = inflater.inflate(R.layout.fragment_layout_two, container, false);

        fragmentTwoImageView = view.findViewById(R.id.imageViewInFragmentLayoutTwo);
        fragmentLayoutTwoTitleText = view.findViewById(R.id.fragmentTwoTitleText);

        // Relies on arguments having been set, as newInstance does. An instance made with the bare
        // constructor has none.
        fragmentLayoutTwoTitleText.setText(getArguments().getString("ARG_PARAM2"));

        // Picasso fetches the image in the background and fills the view once it arrives.
        Picasso.get().load(getArguments().getString("ARG_PARAM1")).into(fragmentTwoImageView);

        // Returning the layout file after inflating
        return view;
    }
}
