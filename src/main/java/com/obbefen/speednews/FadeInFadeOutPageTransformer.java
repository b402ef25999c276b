/*
 * Page transformer for a ViewPager that makes pages cross-fade in place instead of sliding, with
 * opacity falling linearly as a page moves off centre.
 */
package com.obbefen.speednews;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadeInFadeOutPageTransformer implements ViewPager.PageTransformer{

    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        // Shifting by minus position times the width cancels the pager's own slide, so every page
        // sits at the same spot.
        view.setTranslationX(-position*(pageWidth));
        // Pages one full width or more away are hidden. For example, position -0.25 gives alpha
        // 0.75.
        if (position<= -1.0F || position >= 1.0F) {

            view.setAlpha(0.0F);
        } else if( position == 0.0F ) {
            view.setAlpha(1.0F);
        } else {
            // position is between -1.0F & 0.0F OR 0.0F & 1.0F
            view.setAlpha(1.0F - Math.abs(position));
        }
    }
}
