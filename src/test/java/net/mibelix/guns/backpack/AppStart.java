/*
 * Launches the app the way a device launcher would and keeps a picture of the result instead of
 * asserting anything. The manifest's launch intent names the activity, which Robolectric builds
 * and brings to the visible state. Its window is then drawn into a bitmap and written out, and
 * every log line caught during the run is printed to standard output.
 */
package net.mibelix.guns.backpack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * Starts the app as Android would, with Robolectric as its host: the application that the manifest
 * names, then the launch activity, whose screen is saved as target/screen.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the next statement then fails with a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by the name in the intent's component; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the decor view has been
        // measured and laid out before it is drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        // The size comes from that layout; createBitmap throws IllegalArgumentException if either
        // side is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException unless the target folder already exists, as it does after a Maven
        // build.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality argument has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // ShadowLog holds every Log call made so far in this test, the SDK calls included.
        ShadowLog.getLogs().forEach(item -> System.out.println(item.tag + ": " + item.msg));
        System.out.println(app.getClass().getName() + " started " + launcher.getName() + "; screen saved as target/screen.png");
    }
}
