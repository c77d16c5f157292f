/*
 * Runnable that calls revealAnswerMark on the fragment held by the ChoiceSelectListener it was
 * built with.
 */
package com.obmebex.flashcard.lesson.recognition;

/**
 * Circles the correct answer after a wrong pick.
 */
class RevealAnswerRunnable implements Runnable {

	final ChoiceSelectListener listener;

	RevealAnswerRunnable(ChoiceSelectListener parent) {
		this.listener = parent;
	}

	@Override
	public void run() {
		listener.fragment.revealAnswerMark();
	}

}
