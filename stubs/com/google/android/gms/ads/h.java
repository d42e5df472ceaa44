// Stand-in for AdMob's start: it only logs the call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class h {

    public static void a(Context context, String appId) {
        Log.i("h", "initialize " + appId);
    }
}
