/*
 * Plays the card's voice on channel 2 and shakes the primary text when the text is tapped.
 */
package com.obmebex.flashcard.lesson.card;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obmebex.flashcard.R;

class PrimaryTextClickListener implements View.OnClickListener {
    final LessonCardView cardView;

    PrimaryTextClickListener(LessonCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View view) {
        // Assumes bindCard has already set the card.
        this.cardView.card.getVoice().play(2, null);
        Animation animation = AnimationUtils.loadAnimation(this.cardView.getContext(), R.anim.shake_pivot_center);
        this.cardView.primaryText.startAnimation(animation);
    }
}
