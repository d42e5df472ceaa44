// Stand-in for the support library's activity base, handing on to the framework Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.l;
import android.support.v7.widget.Toolbar;

public class c_2 extends Activity {

    /** Makes the Toolbar the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The fragment manager. */
    public l f() {
        return new l(getFragmentManager());
    }
}
