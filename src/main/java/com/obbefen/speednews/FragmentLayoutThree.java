/*
 * Fragment that shows a swipeable row of story images for one numbered entry under Stories in the
 * realtime database, with a dot indicator. The index given to newInstance is kept in the
 * arguments, read in onCreate, and turned into the database path in onCreateView. A value listener
 * then feeds the image URLs into the inner PagerAdapter, which inflates one slide per URL and
 * loads its image with Picasso. The listener is held in a field so that onDestroyView can remove
 * that same instance.
 */
package com.obbefen.speednews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FragmentLayoutThree extends Fragment {

    /**
     * Index read from the arguments. It stays 0 when none were given, so child 0 is read.
     */
    int pos;
    ArrayList<String> imagesOfStories;

    ViewPager viewPager;
    TabLayout tabLayout;

    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;
    ValueEventListener storiesListener;

    public FragmentLayoutThree() {
        // Required empty public constructor
    }

    /**
     * The key ARG_PARAM1 must match the one read in onCreate.
     */
    public static FragmentLayoutThree newInstance(int posOfId) {
        FragmentLayoutThree fragment = new FragmentLayoutThree();
        Bundle args = new Bundle();
        args.putInt("ARG_PARAM1", posOfId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pos=getArguments().getInt("ARG_PARAM1");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defining the layout file for the fragment
        View view = inflater.inflate(R.layout.fragment_layout_three, container, false);

        viewPager=view.findViewById(R.id.fragmentThreeViewPager);
        tabLayout=view.findViewById(R.id.dotIndicator);

        // A new list is made each time the view is created; the listener then clears and refills
        // it on every update.
        imagesOfStories=new ArrayList<>();

        firebaseDatabase=FirebaseDatabase.getInstance();
        // For pos 3 the path is Stories/3. Each child there is read as one image URL.
        databaseReference = firebaseDatabase.getReference("Stories").child(String.valueOf(pos));


        // This listener fires on every change at the path. Each time, the list is rebuilt and a
        // fresh adapter is set, so the pager shows the current set. It is removed with the view.
        storiesListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //data to be retrieved
                imagesOfStories.clear();
                for(DataSnapshot storySnapshot : dataSnapshot.getChildren())
                {
                    // Children are added in the snapshot's order, which sets the order of the
                    // slides.
                    imagesOfStories.add(storySnapshot.getValue(String.class));
                }
                // A new adapter on each update makes the pager rebuild every page.
                // setupWithViewPager with autoRefresh true then keeps the dots in step with the
                // new count.
                viewPager.setAdapter(new innerAdapter(inflater,imagesOfStories));
                tabLayout.setupWithViewPager(viewPager,true);
            }

            // A cancelled read does nothing, so the pager keeps what it last showed, or stays
            // empty on the first load.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        // Returning the layout file after inflating
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops updates from reaching views that no longer exist. The listener is added again when
        // the view is recreated.
        databaseReference.removeEventListener(storiesListener);
    }
    /**
     * Pager over the list it is given. It holds the same list object that the listener clears and
     * refills, so getCount follows that list.
     */
    public class innerAdapter extends PagerAdapter {

        LayoutInflater layoutInflater;
        ArrayList<String> storiesList;

        public innerAdapter(LayoutInflater layoutInflater, ArrayList<String> storiesList) {
            this.layoutInflater = layoutInflater;
            this.storiesList = storiesList;
        }

        @Override
        public int getCount() {
            return storiesList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key object for each page is the root view returned by instantiateItem, so an
            // identity check is enough. The cast needs the slide layout's root to be a
            // RelativeLayout.
            return view == (RelativeLayout) object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view when the pager drops that position.
            container.removeView((RelativeLayout) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching and then added by hand, because the pager expects
            // instantiateItem to add the view to the container itself.
            View view = layoutInflater.inflate(R.layout.activity_slider_two, container, false);
            ImageView imageView = view.findViewById(R.id.imageId);
            Picasso.get().load(storiesList.get(position)).into(imageView);
            container.addView(view);
            return view;
        }
    }
}
