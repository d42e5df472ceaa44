// Stand-in for the support library's ViewPager: shows the adapter's current page, turned by code.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.p;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    /** Listener for page changes. */
    public interface f_2 {
        /** A page was selected. */
        void a(int position);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);
    }

    private p adapter;
    private f_2 listener;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(p adapter) {
        this.adapter = adapter;
        currentItem = 0;
        adapter.show(this, currentItem);
    }

    public p getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnPageChangeListener(f_2 listener) {
        this.listener = listener;
    }

    /** Turns to a page, shows it and tells the listener. */
    public void a(int item, boolean smoothScroll) {
        currentItem = item;
        adapter.show(this, item);
        if (listener != null) listener.a(item);
    }
}
