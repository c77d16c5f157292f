/*
 * Handles a pick in the recognition grid. It clears the fragment's acceptingAnswers flag so later
 * picks do nothing, marks the picked tile, plays a sound, and then schedules the next action on
 * the fragment's root view.
 */
package com.obmebex.flashcard.lesson.recognition;

import android.view.View;

import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.quiz.listener.OnChoiceSelectListener;

/**
 * Reacts to the first choice the user picks; later picks are ignored.
 */
class ChoiceSelectListener implements OnChoiceSelectListener<Card> {

	final RecognitionFragment fragment;

	ChoiceSelectListener(RecognitionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onWrongChoice(Card choice, View view) {
		if (fragment.acceptingAnswers) {
			fragment.acceptingAnswers = false;
			((ChoiceItemView) view).showCrossMark();
			Sounds.loadAndPlay(Sounds.duSound);
			fragment.rootView.postDelayed(new RevealAnswerRunnable(this), 750);
		}
	}

	@Override
	public void onCorrectChoice(Card choice, View view) {
		if (fragment.acceptingAnswers) {
			fragment.acceptingAnswers = false;
			((ChoiceItemView) view).showCheckMark();
			Sounds.loadAndPlay(Sounds.dingSound);
			fragment.playCorrectSound();
			// After 1500 ms, FinishRecognitionRunnable moves the lesson on to its next step.
			fragment.rootView.postDelayed(new FinishRecognitionRunnable(this), 1500);
		}
	}
}
