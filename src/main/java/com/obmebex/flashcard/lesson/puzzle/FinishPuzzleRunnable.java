/*
 * Moves the hosting lesson activity to its next step, assuming the view's context is that
 * activity; the puzzle view posts it once every answer tile is found.
 */
package com.obmebex.flashcard.lesson.puzzle;

import com.obmebex.flashcard.lesson.LessonActivity;

class FinishPuzzleRunnable implements Runnable {

	final LessonPuzzleView view;

	FinishPuzzleRunnable(LessonPuzzleView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.getContext() != null) {
			((LessonActivity) view.getContext()).advanceStep();
		}
	}

}
