/*
 * On a tap on a primary label, plays the voice of the Card in the label's tag, if any, with
 * arguments 2 and null, then shakes the label about its centre.
 */
package com.obmebex.flashcard.lesson.recognition;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;

/**
 * Click listener attached to the primary tap fields.
 */
class PrimaryChoiceClickListener implements View.OnClickListener {

	/**
	 * Shared by all primary labels of one recognition view.
	 */
	final LessonRecognitionView recognitionView;

	PrimaryChoiceClickListener(LessonRecognitionView view) {
		this.recognitionView = view;
	}

	@Override
	public void onClick(View view) {
		// Labels without a card tag only shake; with one, the card's voice plays too.
		if ((view.getTag() != null) && (view.getTag() instanceof Card)) {
			((Card) view.getTag()).getVoice().play(2, null);
		}
		// Loaded per tap from the view's context; startAnimation replaces a shake still running.
		view.startAnimation(AnimationUtils.loadAnimation(recognitionView.getContext(), R.anim.shake_pivot_center));
	}

}
