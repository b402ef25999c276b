/*
 * Stand-in for the Mobile Ads SDK, which no registry here serves: it serves a test ad and shows
 * no real one.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner that shows nothing. */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Ignores the request; the SDK's AdView fetches and displays a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
