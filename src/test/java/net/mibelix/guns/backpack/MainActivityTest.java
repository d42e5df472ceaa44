/*
 * Checks start-up through the lines that the SDK classes log under their own tags. The manifest's
 * application must be AppMetrica and activate metrics with its key, and MainActivity must start
 * StartApp, AdMob and OneSignal. Its button opens the gallery. The consent tests answer the
 * first-launch form and then build a second MainActivity in the same test, which must read the
 * stored choice back from the consent preferences without showing the form again. The tag Main
 * gets only the status name that a later launch finds.
 */
package net.mibelix.guns.backpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;

import net.mibelix.backpack.mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appStartActivatesMetricsWithItsKey() {
        Application app = RuntimeEnvironment.getApplication();
        // The application class named in the manifest must be AppMetrica.
        assertTrue(app instanceof AppMetrica);
        // Exact list: activate with the key from resources comes before auto tracking, and nothing
        // else is logged.
        assertEquals(List.of("activate " + app.getString(R.string.app_metrica), "enableActivityAutoTracking"),
                Logs.of("YandexMetrica"));
    }

    @Test
    public void mainScreenStartsAdsAndPush() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each SDK start must happen exactly once per setup; StartApp's automatic interstitials
        // are switched off.
        assertEquals(List.of("init " + activity.getString(R.string.startapp_id)), Logs.of("StartAppSDK"));
        assertEquals(List.of("disableAutoInterstitial"), Logs.of("StartAppAd"));
        assertEquals(List.of("initialize " + activity.getString(R.string.admob_app_id)), Logs.of("MobileAds"));
        // Checked with contains only, because the OneSignal builder also logs each setting call
        // made before init.
        assertTrue(Logs.of("OneSignal").contains("init"));
    }

    @Test
    public void buttonOpensTheGallery() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.button).performClick();
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalizedChoiceIsStoredAndPassedOnAtTheNextLaunch() {
        MainActivity first = chooseInTheFirstLaunchForm(0);
        // Option 0 is Personalized ads, because the consent form lists the personalized option
        // first when both are offered.
        assertTrue(first.isPersonalized());

        // A second launch in the same test sees the status that the first launch stored.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Counts every dialog shown during the test, so 1 means that the second launch showed no
        // new form.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A stored PERSONALIZED choice is passed to StartApp as consent for ACCESS_FINE_LOCATION.
        assertTrue(Logs.of("StartAppSDK").contains("setUserConsent ACCESS_FINE_LOCATION true"));
        // Only the second launch logs here; the first, which found the status UNKNOWN, logs
        // nothing under Main.
        assertEquals(List.of("PERSONALIZED"), Logs.of("Main"));
    }

    @Test
    public void nonPersonalizedChoiceIsStoredAndOnlyLoggedAtTheNextLaunch() {
        MainActivity first = chooseInTheFirstLaunchForm(1);
        assertFalse(first.isPersonalized());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(List.of("NON_PERSONALIZED"), Logs.of("Main"));
        // With NON_PERSONALIZED stored, StartApp gets init and nothing else, so setUserConsent is
        // never called.
        assertTrue(Logs.of("StartAppSDK").stream().allMatch(message -> message.startsWith("init")));
    }

    /** On a first launch the form offers both options; picks one of them. */
    private static MainActivity chooseInTheFirstLaunchForm(int option) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The consent form is built with android.app.AlertDialog, so this cast holds.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // Two items prove that the activity asked for both the personalized and the
        // non-personalized option.
        assertEquals(2, form.getListView().getAdapter().getCount());
        // Clicking an item stores the status in ConsentInformation and reports it through
        // onConsentFormClosed.
        shadowOf(form).clickOnItem(option);
        return activity;
    }
}
