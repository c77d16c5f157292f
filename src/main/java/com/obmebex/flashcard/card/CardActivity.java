/*
 * Hosts the card screen and, while the setting allows it, plays looping background music whenever
 * the activity comes to the front. The volume keys are routed to the music stream so they change
 * this audio.
 */
package com.obmebex.flashcard.card;

import android.media.AudioManager;
import android.os.Bundle;

import com.obmebex.babyutil.activity.ActivityHelper;
import com.obmebex.babyutil.sound.PlayOptions;
import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.FlashcardActivity;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;

public class CardActivity extends FlashcardActivity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The setting is checked on every resume, so a change made elsewhere takes effect on
        // return.
        if (AppSettings.getInstance().isMusicOn()) {
            PlayOptions playOptions = new PlayOptions();
            playOptions.looping = true;
            Sounds.learnMusic.play(1, playOptions);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The activity is released through the helper before garbage collection is requested.
        ActivityHelper.releaseActivity(this);
        System.gc();
    }
}
