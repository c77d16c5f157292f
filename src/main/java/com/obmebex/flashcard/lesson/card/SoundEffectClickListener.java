/*
 * Plays the card's effect sound and animates the sound effect button on each tap.
 */
package com.obmebex.flashcard.lesson.card;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.obmebex.flashcard.R;

class SoundEffectClickListener implements View.OnClickListener {
    final LessonCardView cardView;

    SoundEffectClickListener(LessonCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View view) {
        this.cardView.card.getEffectSound().play(2, null);

        // The animation is loaded once and kept on the view, so later taps reuse it.
        if (this.cardView.soundEffectAnimation == null) {
            this.cardView.soundEffectAnimation = AnimationUtils.loadAnimation(this.cardView.getContext(), R.anim.sound_effect_button);
        }
        this.cardView.soundEffectButton.startAnimation(this.cardView.soundEffectAnimation);
    }
}
