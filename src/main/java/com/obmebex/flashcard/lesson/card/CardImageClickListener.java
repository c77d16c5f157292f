/*
 * Handles a tap on the card picture by running the view's touch animation and playing the card's
 * audio sequence on channel 2.
 */
package com.obmebex.flashcard.lesson.card;

import android.view.View;

import com.obmebex.babyutil.sound.PlayerPool;

class CardImageClickListener implements View.OnClickListener {
    final LessonCardView cardView;

    CardImageClickListener(LessonCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View view) {
        this.cardView.animateTouch();
        // Only starts the audio sequence when nothing is playing on channel 2, so repeated taps do
        // not stack sounds.
        if (!PlayerPool.isPlaying(2)) {
            this.cardView.card.getAudioSequence().play(2, null);
        }
    }
}
