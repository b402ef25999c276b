/*
 * Stand-in for the Mobile Ads SDK, which no registry here serves: it serves a test ad and shows
 * no real one.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;

    AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /** Hands the native ad listener one test ad, with no media, on the main thread. */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                nativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd() {
                    @Override
                    public String getHeadline() {
                        return "Test Ad: Speed News";
                    }

                    @Override
                    public String getBody() {
                        return "This is a test ad from the ads stand-in.";
                    }

                    @Override
                    public String getCallToAction() {
                        return "Open (Test Ad)";
                    }

                    @Override
                    public MediaContent getMediaContent() {
                        return null;
                    }
                });
            }
        });
    }

    public static class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;

        /**
         * Context and ad unit id are ignored in this stub; the Mobile Ads SDK uses them to request
         * ads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        /**
         * The AdListener is dropped, so it never hears of a failure here, unlike the SDK, which
         * reports failed loads to it.
         */
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdListener);
        }
    }
}
