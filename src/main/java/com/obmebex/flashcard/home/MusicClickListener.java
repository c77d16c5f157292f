/*
 * Toggles background music from the home screen's music button. It flips the saved setting, starts
 * or stops the home music to match, and refreshes the fragment's music icon.
 */
package com.obmebex.flashcard.home;

import android.view.View;

import com.obmebex.babyutil.sound.PlayOptions;
import com.obmebex.babyutil.sound.PlayerPool;
import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.Sounds;

class MusicClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    MusicClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Sounds.loadAndPlay(Sounds.clickSound);
        // Flipping first means the check below reads the new state. For example, off becomes on
        // and the music starts.
        AppSettings.getInstance().setMusicOn(!AppSettings.getInstance().isMusicOn());
        if (AppSettings.getInstance().isMusicOn()) {
            PlayOptions options = new PlayOptions();
            options.looping = true;
            Sounds.homeMusic.play(1, options);
        } else {
            // This stops the player using the same id 1 that play was given, which halts the
            // looping home music.
            PlayerPool.stopPlayer(1);
        }
        // The icon is redrawn after the change so it shows the new state.
        fragment.updateMusicIcon();
    }
}
