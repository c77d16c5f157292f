/*
 * Works like the primary listener but for secondary labels: a Card tag's alternative voice plays
 * with arguments 2 and null, and the label always shakes.
 */
package com.obmebex.flashcard.lesson.recognition;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;

/**
 * Click listener attached to the secondary tap fields; plays the card's alternative voice.
 */
class SecondaryChoiceClickListener implements View.OnClickListener {

	final LessonRecognitionView recognitionView;

	SecondaryChoiceClickListener(LessonRecognitionView view) {
		this.recognitionView = view;
	}

	@Override
	public void onClick(View view) {
		// Non-Card tags, null included, skip the voice.
		if ((view.getTag() != null) && (view.getTag() instanceof Card)) {
			((Card) view.getTag()).getAltVoice().play(2, null);
		}
		view.startAnimation(AnimationUtils.loadAnimation(recognitionView.getContext(), R.anim.shake_pivot_center));
	}

}
