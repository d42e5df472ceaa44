/*
 * Drives DownloadActivity through its install button. Without storage permission, a tap only
 * requests the permission. With it, a copy of the bundled assets runs while the progress bar and
 * percentage show, and the button stays disabled until the copy ends. The button then either turns
 * into Next, which opens RatingActivity, or keeps its Install label after a failure.
 * waitForTheCopy is the shared step: it waits for the button to be enabled again and drains the
 * main looper so that the work the copy hands back to the UI runs.
 */
package net.mibelix.guns.backpack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.mibelix.backpack.mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    @Test
    public void tapWithoutPermissionAsksForItAndCopiesNothing() {
        // setup() takes the activity through resume, so its views exist before they are clicked.
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        activity.findViewById(R.id.button5).performClick();
        // Runs whatever the click left queued on the main looper before the permission request is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Both permissions must be requested in one call, read before write; the arrays are
        // compared element by element.
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The button stays enabled because no copy was started.
        assertTrue(activity.findViewById(R.id.button5).isEnabled());
    }

    @Test
    public void grantedTapCopiesTheAssetsWithoutJpgThenNextOpensRating() throws Exception {
        // Only the write permission is granted; the test expects that alone to start the copy.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        Button button = activity.findViewById(R.id.button5);
        TextView percentage = activity.findViewById(R.id.progressText);
        button.performClick();
        // These three checks come straight after the click, before any waiting: the disabled
        // button is what waitForTheCopy watches.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressDownload).getVisibility());
        assertEquals(View.VISIBLE, percentage.getVisibility());
        assertFalse(button.isEnabled());

        waitForTheCopy(button);
        try (InputStream asset = activity.getAssets().open("download/backpack.jpg")) {
            // The copy drops the extension: the asset download/backpack.jpg must arrive byte for
            // byte as download/backpack under AssetCopyTask.baseDir.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(Paths.get(AssetCopyTask.baseDir, "download/backpack")));
        }
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressDownload)).getProgress());
        assertEquals("100%", percentage.getText().toString());
        assertEquals(activity.getString(R.string.next), button.getText().toString());
        assertEquals(activity.getString(R.string.install_success), ShadowToast.getTextOfLatestToast());
        // A successful copy also shows a StartApp interstitial, which is visible only as a showAd
        // line under the StartAppAd tag.
        assertTrue(Logs.of("StartAppAd").contains("showAd"));

        // Once the label reads Next, the same button starts RatingActivity instead of copying
        // again.
        button.performClick();
        assertEquals(RatingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedCopyIsReportedAndTheButtonInstallsAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The file is deleted before its folder because File.delete fails on a folder that is not
        // empty. The parent is then created so that createNewFile can place a plain file named
        // download where the copy needs a folder.
        File download = new File(AssetCopyTask.baseDir, "download");
        new File(download, "backpack").delete();
        download.delete();
        download.getParentFile().mkdirs();
        // createNewFile returns false if something already has that name, so this assertion proves
        // that the blocker was newly made.
        assertTrue(download.createNewFile()); // a file where the target folder should be
        try {
            DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
            Button button = activity.findViewById(R.id.button5);
            button.performClick();
            waitForTheCopy(button);
            // A failure must show the failure toast, restore the Install label and leave the
            // button's tag null, so that the next tap installs again instead of moving on.
            assertEquals(activity.getString(R.string.install_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(activity.getString(R.string.install), button.getText().toString());
            assertNull(button.getTag());
        } finally {
            // Deleted in finally, so that later tests that copy into download are not blocked even
            // when an assertion here fails.
            download.delete();
        }
    }

    /**
     * Polls at most 200 times at 50 ms, about 10 seconds in all, and stops early once the button
     * is enabled. On a timeout it returns quietly, and the assertions that follow fail instead.
     */
    private static void waitForTheCopy(Button button) throws InterruptedException {
        for (int wait = 0; wait < 200 && !button.isEnabled(); wait++) {
            Thread.sleep(50);
            // Without this idle call, work that the copy posts to the main looper would never run,
            // and the button would stay disabled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Giving the plain Application as the context must make the constructor itself throw
     * ClassCastException, so a context of the wrong type is rejected when the task is created.
     */
    @Test(expected = ClassCastException.class)
    public void copyTaskRefusesAContextThatCannotTakeItsCallbacks() {
        new AssetCopyTask(RuntimeEnvironment.getApplication());
    }
}
