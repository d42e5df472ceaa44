// Stand-in for StartApp's interstitials: it shows nothing and logs each call.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd");
    }

    public static void disableAutoInterstitial() {
        Log.i("StartAppAd", "disableAutoInterstitial");
    }
}
