/*
 * Plays the card's alternate voice on channel 2 and shakes the secondary text when that text is
 * tapped.
 */
package com.obmebex.flashcard.lesson.card;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obmebex.flashcard.R;

class SecondaryTextClickListener implements View.OnClickListener {
    final LessonCardView cardView;

    SecondaryTextClickListener(LessonCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View view) {
        // Uses the alternate voice, which matches the card's alternate name shown in this text.
        this.cardView.card.getAltVoice().play(2, null);

        Animation animation = AnimationUtils.loadAnimation(this.cardView.getContext(), R.anim.shake_pivot_center);
        this.cardView.secondaryText.startAnimation(animation);
    }
}
