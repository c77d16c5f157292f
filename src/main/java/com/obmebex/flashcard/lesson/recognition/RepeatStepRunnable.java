/*
 * Runnable that tells the fragment's hosting activity, which must be a LessonActivity or the cast
 * throws, to show its current step.
 */
package com.obmebex.flashcard.lesson.recognition;

import com.obmebex.flashcard.lesson.LessonActivity;

class RepeatStepRunnable implements Runnable {

	final RecognitionFragment fragment;

	RepeatStepRunnable(RecognitionFragment parent) {
		this.fragment = parent;
	}

	@Override
	public void run() {
		// Skipped when the fragment is no longer attached to an activity.
		if (fragment.getActivity() != null) {
			((LessonActivity) fragment.getActivity()).showCurrentStep();
		}
	}

}
