/*
 * Shows the recognition question when run; onCreateView posts it after a bind that happened before
 * the view existed.
 */
package com.obmebex.flashcard.lesson.recognition;

class ShowQuestionRunnable implements Runnable {

	private final RecognitionFragment fragment;
	
	ShowQuestionRunnable(RecognitionFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.showQuestion();
		
	}

}
