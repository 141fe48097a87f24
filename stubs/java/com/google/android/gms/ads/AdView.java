/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), whose versions with these
 * calls are not served here; an ad service is not rebuilt. It loads no ad and reports the failure.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
