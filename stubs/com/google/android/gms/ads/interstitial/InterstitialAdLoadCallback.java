/*
 * Stand-in for the ad SDK, which no registry here serves: the callback that a load answers.
 */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    /**
     * The SDK's callback also has onAdFailedToLoad; this stub has no failure path.
     */
    public void onAdLoaded(InterstitialAd ad) {
    }
}
