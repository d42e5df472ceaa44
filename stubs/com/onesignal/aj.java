// Stand-in for OneSignal push: it registers nothing and logs each call.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class aj {

    /** How a notification shows while the app is in focus. */
    public enum l { Notification }

    /** Starts building the push set-up. */
    public static Builder b(Context context) {
        return new Builder();
    }

    public static class Builder {

        /** Sets how notifications show in focus. */
        public Builder a(l displayOption) {
            Log.i("aj", "inFocusDisplaying " + displayOption);
            return this;
        }

        /** Sets whether the device unsubscribes while notifications are turned off. */
        public Builder a(boolean unsubscribeWhenNotificationsAreDisabled) {
            Log.i("aj", "unsubscribeWhenNotificationsAreDisabled " + unsubscribeWhenNotificationsAreDisabled);
            return this;
        }

        /** Starts push. */
        public void a() {
            Log.i("aj", "init");
        }
    }
}
