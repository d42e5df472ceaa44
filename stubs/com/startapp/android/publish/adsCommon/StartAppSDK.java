// Stand-in for StartApp's SDK: it sends nothing and logs each call.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId);
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        // The timestamp is ignored here; the real call records it.
        Log.i("StartAppSDK", "setUserConsent " + consentType + " " + enabled);
    }
}
