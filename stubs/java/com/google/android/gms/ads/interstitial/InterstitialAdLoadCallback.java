/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), whose versions with these
 * calls are not served here; an ad service is not rebuilt. It loads no ad and reports the failure.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
