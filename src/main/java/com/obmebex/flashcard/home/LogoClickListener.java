/*
 * Plays a sound when the home screen logo is tapped.
 */
package com.obmebex.flashcard.home;

import android.view.View;

import com.obmebex.flashcard.Sounds;

class LogoClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    LogoClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No click sound is played here, unlike the other home buttons.
        Sounds.getSound(4).play(4, null);
    }
}
