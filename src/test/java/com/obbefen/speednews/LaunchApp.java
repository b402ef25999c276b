/*
 * Runs a single Robolectric test from a plain main method. main hands the class to JUnitCore,
 * which runs launch under the runner, graphics mode and screen qualifiers named on the class.
 * launch starts the launcher activity, lets queued work finish, draws the window into a bitmap and
 * writes it as a PNG. The process exit code tells whether the test passed.
 */
package com.obbefen.speednews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as a user opens it: the launcher activity, under Robolectric, on the sample data
 * of stubs/; then saves a PNG of the screen and prints its path. `mvn -q test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed, so a calling script can check it;
        // System.exit also ends any threads still left running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // This runs before buildActivity, so the provider is already in place when the activity's
        // lifecycle runs.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent, so the test follows whichever
        // activity the manifest marks as launcher. asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start and resume. visible() attaches the window, so the decor
        // view gets a real width and height to draw.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().visible().get();
        // Picasso decodes the images on its own threads and hands them to the main thread in batches.
        for (int i = 0; i < 20; i++) {
            // Each round runs main-looper tasks due within 100 ms of fake time, then sleeps so the
            // background threads get real time. Twenty rounds give 2 s of fake time and about 1 s
            // of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if either size is zero, so this step needs the laid-out window from
        // visible().
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory and named after the launcher, for example
        // target/screenshots/<Launcher>.png.
        File file = new File("target/screenshots/" + launcher.getSimpleName() + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the app: " + file);
    }
}
