// Stand-in for the support library's ActivityCompat, handing on to the framework's permission calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class a_2 {

    /** Asks for permissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** Checks one permission. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
