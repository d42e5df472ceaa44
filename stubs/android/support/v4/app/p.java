// Stand-in for the support library's FragmentPagerAdapter: one fragment a page.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class p {

    private final l fragmentManager;

    public p(l fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of a page. */
    public abstract g a(int position);

    /** The page count. */
    public abstract int b();

    /** Shows the fragment of a page in the container. */
    public void show(ViewGroup container, int position) {
        fragmentManager.manager.beginTransaction().replace(container.getId(), a(position)).commitNow();
    }
}
