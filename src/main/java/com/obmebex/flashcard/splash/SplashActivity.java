/*
 * Starts preloading and the update check in onCreate, plays sounds, then posts OpenHomeTask to run
 * SPLASH_MS later.
 */
package com.obmebex.flashcard.splash;

import android.os.Bundle;

import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.DrawablePreloader;
import com.obmebex.flashcard.FlashcardActivity;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.update.UpdateChecker;

/**
 * Launcher: shows the logo while the catalog, sounds and drawables preload, checks for an update,
 * plays the splash music and a greeting, then hands over to the home screen.
 */
public class SplashActivity extends FlashcardActivity {
    /**
     * Milliseconds from onCreate until the home screen opens.
     */
    static final long SPLASH_MS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        DrawablePreloader.getInstance().preloadDrawables();
        UpdateChecker.checkUpdate();

        if (AppSettings.getInstance().isMusicOn()) {
            Sounds.splashMusic.play(1, null);
        }
        // Plays whatever the music setting.
        Sounds.getSound(9).play(3, null);

        // Posted on the decor view, so it runs on the main thread about two seconds after
        // onCreate.
        getWindow().getDecorView().postDelayed(new OpenHomeTask(this), SPLASH_MS);
    }
}
