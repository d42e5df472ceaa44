// Stand-in for AdMob's interstitial: no ad server fills it, so it is never loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class g {

    public g(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
        Log.i("g", "setAdUnitId " + adUnitId);
    }

    /** Loads an ad. */
    public void a(c_2 request) {
        Log.i("g", "loadAd");
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        Log.i("g", "setAdListener");
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the ad. */
    public void b() {
        Log.i("g", "show");
    }
}
