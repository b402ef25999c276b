/*
 * Stand-in for the Mobile Ads SDK, which no registry here serves: it serves a test ad and shows
 * no real one.
 */
package com.google.android.gms.ads;

public interface MediaContent {
}
