/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), whose versions with these
 * calls are not served here; an ad service is not rebuilt. It loads no ad and reports the failure.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    private LoadAdError(String message) {
        super(message);
    }

    public static LoadAdError noAd() {
        return new LoadAdError("No ad: the ads SDK is a stand-in here");
    }
}
