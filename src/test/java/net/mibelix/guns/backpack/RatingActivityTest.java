/*
 * Checks RatingActivity: setup logs a rate event and loads the banner once. Four stars open the
 * store page for net.mibelix.backpack.mod, while 3.5 opens nothing. In both cases the bar becomes
 * an indicator, so the rating cannot be changed again. The button opens the system downloads list,
 * and a missing store app must not close the screen.
 */
package net.mibelix.guns.backpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import net.mibelix.backpack.mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    @Test
    public void fourStarsOpenTheStoreAndTheButtonOpensDownloads() {
        RatingActivity activity = Robolectric.buildActivity(RatingActivity.class).setup().get();
        assertEquals(List.of("logEvent rate"), Logs.of("FirebaseAnalytics"));
        assertEquals(List.of("loadAd"), Logs.of("AdView"));

        ((RatingBar) activity.findViewById(R.id.rating)).setRating(4);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is a market URI that carries the app's package name.
        assertEquals("market://details?id=net.mibelix.backpack.mod", store.getDataString());

        activity.findViewById(R.id.button4).performClick();
        // This action string is the one that DownloadManager.ACTION_VIEW_DOWNLOADS holds.
        assertEquals("android.intent.action.VIEW_DOWNLOADS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void underFourStarsOpenNothingAndTheBarLocks() {
        RatingActivity activity = Robolectric.buildActivity(RatingActivity.class).setup().get();
        RatingBar bar = activity.findViewById(R.id.rating);
        // 3.5 stars is below the threshold of four, so no activity may start.
        bar.setRating(3.5f);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The bar is locked even when nothing opens.
        assertTrue(bar.isIndicator());
    }

    @Test
    public void fourStarsWithNoStoreAppKeepTheScreenOpen() {
        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent; the activity must handle that and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RatingActivity activity = Robolectric.buildActivity(RatingActivity.class).setup().get();
        RatingBar bar = activity.findViewById(R.id.rating);
        bar.setRating(4);
        assertFalse(activity.isFinishing());
        assertTrue(bar.isIndicator());
    }
}
