/*
 * Walks GalleryActivity's pages with its button and checks each page against the names and content
 * string arrays. It also checks the toolbar's settings item, a StartApp interstitial on every
 * other page turn and the move to DownloadActivity after the last page. assertPage takes the page
 * in view to be the fragment whose user-visible hint is set. Firebase must log page_open exactly
 * once, however many pages are turned.
 */
package net.mibelix.guns.backpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import net.mibelix.backpack.mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void opensWithToolbarMenuAndFirstPage() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        MenuItem settings = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_settings);
        // True means that the activity handled the settings item.
        assertTrue(activity.onOptionsItemSelected(settings));
        assertPage(activity, 0);
        assertEquals(List.of("logEvent page_open"), Logs.of("FirebaseAnalytics"));
    }

    @Test
    public void buttonTurnsPagesWithAnAdEveryOtherChangeAndLeavesFromTheLast() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        View button = activity.findViewById(R.id.button);
        // The page count is read from the names array, so the walk follows the resources when
        // pages are added or removed.
        int pages = activity.getResources().getStringArray(R.array.names).length;
        for (int page = 1; page < pages; page++) {
            button.performClick();
            assertPage(activity, page);
            // Ads counted by integer division: turn 1 gives (1+1)/2 = 1, turn 2 still 1, turn 3
            // gives 2, so an ad shows on the 1st, 3rd and 5th turn.
            assertEquals((page + 1) / 2, Collections.frequency(Logs.of("StartAppAd"), "showAd"));
            // No activity may start while pages remain.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // A click on the last page leaves the gallery for DownloadActivity.
        button.performClick();
        assertEquals(DownloadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Still a single event after the whole walk: turning pages logs nothing to Firebase.
        assertEquals(List.of("logEvent page_open"), Logs.of("FirebaseAnalytics"));
    }

    /** The page in view shows the name and the content at its own index, and a banner. */
    private static void assertPage(GalleryActivity activity, int index) {
        // get() throws NoSuchElementException if no fragment has its user-visible hint set.
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::getUserVisibleHint).findFirst().get().getView();
        assertEquals(activity.getResources().getStringArray(R.array.names)[index],
                ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertEquals(activity.getResources().getStringArray(R.array.content)[index],
                ((TextView) page.findViewById(R.id.content)).getText().toString());
        // Every page carries its own banner, which must be visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.adView).getVisibility());
    }
}
