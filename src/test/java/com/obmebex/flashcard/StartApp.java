/*
 * Runs the app end to end on the host, with a local VersionServer answering the update check. It
 * launches the splash through the launcher intent and lets the main looper run until the splash
 * hands over to home. It then clicks Learn and builds the categories screen from the intent that
 * home started. Robolectric only records started intents, so each next activity is built by hand
 * from the intent the previous one left. After each screen settles, save draws its decor view into
 * a bitmap and writes a PNG.
 */
package com.obmebex.flashcard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obmebex.flashcard.category.CategoryActivity;
import com.obmebex.flashcard.home.HomeActivity;
import com.obmebex.flashcard.splash.SplashActivity;
import com.obmebex.flashcard.update.VersionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does: the manifest's Application (made by the runner), then the
 * launcher activity. The splash hands over to home, and Learn opens the categories; the pictures of
 * both screens are saved under target/screens/.
 * The update check asks a server on this machine. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Host set-up: Robolectric's MediaPlayer plays an asset once it is told the clip's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Try-with-resources closes the server even when an assertion inside fails.
        try (VersionServer server = new VersionServer("{\"versionCode\":1,\"versionName\":\"1.0\"}")) {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            // Three seconds of simulated main-looper time covers the splash's work before it hands
            // over. The shadow then holds the started intent instead of starting it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertTrue(splash.isFinishing() && next.getComponent().getClassName().equals(HomeActivity.class.getName()));

            Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(home.findViewById(R.id.btn_learn).isShown());
            save(home, "home");

            // Learn opens the categories.
            home.findViewById(R.id.btn_learn).performClick();
            // The click's work is posted, so the started intent is there only after the looper has
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent learn = shadowOf(home).getNextStartedActivity();
            Activity categories = Robolectric.buildActivity(CategoryActivity.class, learn).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            save(categories, "categories");
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the w400dp-h640dp
        // qualifiers. NATIVE graphics mode is what makes draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File out = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on first use; the path is relative to the working
        // directory of the run.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(activity.getClass().getSimpleName() + " shown; picture saved to " + out.getAbsolutePath());
    }
}
