/*
 * Hosts the home screen, whose layout holds the home fragment, and ties the looping background
 * music and settings persistence to the activity lifecycle. Each resume restarts the music if it
 * is enabled, and each pause writes the settings to storage.
 */
package com.obmebex.flashcard.home;

import android.media.AudioManager;
import android.os.Bundle;

import com.obmebex.babyutil.activity.ActivityHelper;
import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.FlashcardActivity;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;
import com.obmebex.babyutil.sound.PlayOptions;

import lib.common.app.PersistentStorage;

public class HomeActivity extends FlashcardActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // The hardware volume keys then change the music stream that the home music and effects
        // play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The music is started here rather than in onCreate, so it resumes after returning from
        // another screen.
        if (AppSettings.getInstance().isMusicOn()) {
            PlayOptions options = new PlayOptions();
            options.looping = true;
            Sounds.homeMusic.play(1, options);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause means a language or music change made on this screen persists even
        // if the process is killed later.
        PersistentStorage.save("persisetent_setting_v2", AppSettings.getInstance());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.releaseActivity(this);
        System.gc();
    }
}
