// Stand-in for AdMob's interstitial: no ad server fills it, so it is never loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.i("InterstitialAd", "setAdUnitId " + adUnitId);
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "loadAd");
    }

    public void setAdListener(AdListener listener) {
        Log.i("InterstitialAd", "setAdListener");
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.i("InterstitialAd", "show");
    }
}
