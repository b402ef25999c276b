package com.obbefen.speednews;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Scales each page to 1 - |position| around its centre. For example, position 0.25 gives scale
 * 0.75, and fades it to the same alpha. Pages more than one step away are fully transparent.
 */
public class ZoomInPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {

        float scaleFactor;
        float alpha = 0.0f;

        if (position < 0)
            scaleFactor = position + 1f;
        else
            scaleFactor = Math.abs(1f - position);
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        page.setPivotX(page.getWidth()*0.5f);
        page.setPivotY(page.getHeight()*0.5f);

        if (position < -1 || position > 1)
            alpha = 0f;
        else {
            alpha = scaleFactor;
        }
        page.setAlpha(alpha);


    }
}
