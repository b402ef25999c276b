/*
 * Loads one native ad through the Google Mobile Ads SDK when the fragment's view is created, and
 * shows it inside the inflated layout's ad container. onCreateView inflates the layout, falls back
 * to the host's context when none was passed in, starts SDK initialization and then calls
 * LoadNativeAd with the new view. LoadNativeAd builds an AdLoader whose loaded callback stores the
 * ad in the nativeAd field, inflates the native ad layout, fills it through populateNativeAdView
 * and puts it into the container. The load starts right after initialize is called, without
 * waiting for its completion callback.
 */
package com.obbefen.speednews;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shows one native ad inside R.id.ad_container. The Context passed in is the one used for the ad
 * SDK calls; a page that the fragment manager restores uses its host instead.
 */
public class AdMobFragment extends Fragment {
    /**
     * Ad unit id handed to AdLoader.Builder; every request made by this fragment goes to this
     * unit.
     */
    String adunitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Null after the no-argument constructor until onCreateView fills it from getContext().
     */
    Context context;
    /**
     * Set by the loaded callback and read by populateNativeAdView, so it has to be assigned before
     * that method runs.
     */
    UnifiedNativeAd nativeAd ;

    public AdMobFragment(Context context){
        this.context = context;
    }

    /**
     * The fragment framework recreates fragments through a public no-argument constructor, which
     * is why it must exist.
     */
    public AdMobFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ad_mob, container, false);
        // Only an empty field is filled, so a context passed to the other constructor keeps
        // priority over the host.
        if (context == null) context = getContext();
        // The completion callback is empty, so nothing here depends on initialization having
        // finished.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });
        // The view is passed in so the callback, which runs after onCreateView has returned, can
        // find ad_container inside it.
        LoadNativeAd(view);
        return  view;

    }
    public void LoadNativeAd(View view){

        AdLoader.Builder builder = new AdLoader.Builder(context,adunitId);
        // Runs later, once an ad arrives; every step below happens on each load.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // A null ad leaves the earlier stored ad in place.
                if (unifiedNativeAd != null) {
                    nativeAd = unifiedNativeAd;
                }
                   RelativeLayout ad_container = view.findViewById(R.id.ad_container);
                    // Inflated with a null parent, so the root's layout attributes are not
                    // applied; addView below then gives it the container's default layout params.
                    UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad_container,null);
                    populateNativeAdView(unifiedNativeAd, nativeAdView);
                    // Clearing first means a later ad replaces the earlier one instead of being
                    // stacked beside it.
                    ad_container.removeAllViews();
                    ad_container.addView(nativeAdView);
            }
        });
        // The failure handler only calls the base class, so after a failed load the container
        // keeps whatever it already held.
        AdListener adListener = new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        };
        builder.withAdListener(adListener);
        AdRequest adRequest = new AdRequest.Builder().build();
        builder.build().loadAd(adRequest);

    }
    // Fills the view from the stored nativeAd field; the passed ad is not read.
    private  void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView){
        // These four lookups tell the ad view which child shows which asset; the getters below
        // return these same views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_title));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.next_level_button));
        adView.setMediaView(adView.findViewById(R.id.ad_media_view));

        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() != null){
            ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
            adView.getBodyView().setVisibility(View.VISIBLE);
        }
        else{
            // INVISIBLE, not GONE, so the body keeps its space and the layout does not shift.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        }

        if (nativeAd.getMediaContent() != null){
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            adView.getMediaView().setVisibility(View.VISIBLE);
        }
        else{
            adView.getMediaView().setVisibility(View.INVISIBLE);
        }

        if (nativeAd.getCallToAction() != null){
            ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        }
        else{
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        }

        // Attaches the ad only after all asset views are filled.
        adView.setNativeAd(nativeAd);
    }

}
