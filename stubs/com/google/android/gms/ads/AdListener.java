/*
 * Stand-in for the Mobile Ads SDK, which no registry here serves: it serves a test ad and shows
 * no real one.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
