/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), whose versions with these
 * calls are not served here; an ad service is not rebuilt. It loads no ad and reports the failure.
 */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
