/*
 * Loads interstitial ads through the ad SDK and shows each one at most once. The load callback
 * stores the delivered ad. showInterstitial shows the ad only if one is stored, then clears it and
 * raises interstitialCount on the activity's quiz.
 */
package com.priralin.bfffreundschafttest;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's link to the ad SDK. interstitialAd holds a loaded interstitial, and is null while
 * none is loaded.
 */
public class AdManager {

    static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";

    MainActivity activity;
    InterstitialAd interstitialAd;

    public AdManager(MainActivity activity) {
        this.activity = activity;
    }

    public void loadInterstitial() {
        InterstitialAd.load(activity, INTERSTITIAL_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    // Shows a loaded interstitial once and counts it.
    public void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // The ad is cleared after showing so the same one never shows twice; another ad needs
            // a new loadInterstitial call.
            interstitialAd = null;
            activity.quiz.interstitialCount++;
        }
    }
}
