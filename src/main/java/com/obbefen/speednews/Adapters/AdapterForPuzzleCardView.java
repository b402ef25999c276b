/*
 * Shows a list of image URL strings as swipeable pages. The pager asks getCount for the number of
 * pages. instantiateItem inflates one card per position, has Picasso load that position's URL into
 * the card's image view, attaches the card to the container and returns it as the page key.
 * destroyItem detaches it again, and isViewFromObject matches a page to its key by identity.
 */
package com.obbefen.speednews.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obbefen.speednews.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterForPuzzleCardView extends PagerAdapter {

    Context context;
    ArrayList<String> birthdayImage;

    public AdapterForPuzzleCardView(Context context, ArrayList<String> birthdayImage) {
        this.context = context;
        this.birthdayImage = birthdayImage;
    }

    @Override
    public int getCount() {
        return birthdayImage.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Casting the key needs the inflated root to be a RelativeLayout, otherwise a
        // ClassCastException is thrown here and in destroyItem.
        return (view == (RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing false stops inflate from attaching the card, since addView does that below; the
        // container is still used for layout params.
        View view = layoutInflater.inflate(R.layout.card_view_for_puzzle_activity, container,false);
        ImageView wishImage = view.findViewById(R.id.relative_layout_for_wishes);

        Picasso.get().load(birthdayImage.get(position)).into(wishImage);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((RelativeLayout)object);
    }
}
