// Stand-in for the support library's FragmentManager, holding the framework one.
package android.support.v4.app;

import android.app.FragmentManager;

public class l {

    final FragmentManager manager;

    public l(FragmentManager manager) {
        this.manager = manager;
    }
}
