package com.obmebex.flashcard.lesson.recognition;

/**
 * Circles the correct answer after a wrong pick.
 */
class NextRoundRunnable implements Runnable {

	final ChoiceSelectListener listener;

	NextRoundRunnable(ChoiceSelectListener parent) {
		this.listener = parent;
	}

	@Override
	public void run() {
		listener.fragment.revealAnswerMark();
	}

}
