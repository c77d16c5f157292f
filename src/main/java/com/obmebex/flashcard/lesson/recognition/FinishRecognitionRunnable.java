/*
 * Advances the lesson activity to its next step after a correct pick's delay, and does nothing if
 * the fragment is no longer attached to an activity.
 */
package com.obmebex.flashcard.lesson.recognition;

import com.obmebex.flashcard.lesson.LessonActivity;

class FinishRecognitionRunnable implements Runnable {

	final ChoiceSelectListener listener;

	FinishRecognitionRunnable(ChoiceSelectListener parent) {
		this.listener = parent;
	}

	@Override
	public void run() {
		if (null != listener.fragment.getActivity()) {
			((LessonActivity) listener.fragment.getActivity()).advanceStep();
		}
	}

}
