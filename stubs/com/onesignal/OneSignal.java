// Stand-in for OneSignal push: it registers nothing and logs each call.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    /** How a notification shows while the app is in focus. */
    public enum OSInFocusDisplayOption { Notification }

    /** Starts building the push set-up. */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            Log.i("OneSignal", "inFocusDisplaying " + displayOption);
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribeWhenNotificationsAreDisabled) {
            Log.i("OneSignal", "unsubscribeWhenNotificationsAreDisabled " + unsubscribeWhenNotificationsAreDisabled);
            return this;
        }

        /** Starts push. */
        public void init() {
            Log.i("OneSignal", "init");
        }
    }
}
