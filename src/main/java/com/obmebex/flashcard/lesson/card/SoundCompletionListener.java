/*
 * Plays the card's effect sound on channel 2 once a voice clip finishes, so the effect follows the
 * spoken name.
 */
package com.obmebex.flashcard.lesson.card;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final LessonCardFragment fragment;

    SoundCompletionListener(LessonCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.fragment.card.getEffectSound().play(2, null);
    }
}
