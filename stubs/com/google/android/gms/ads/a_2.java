// Stand-in for AdMob's ad listener.
package com.google.android.gms.ads;

public class a_2 {

    /** The ad was closed. */
    public void c() {
    }
}
