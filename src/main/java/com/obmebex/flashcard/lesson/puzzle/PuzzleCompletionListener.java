/*
 * When the puzzle's intro sound ends, plays the answer card's voice once, first removing any
 * completion listener from that voice.
 */
package com.obmebex.flashcard.lesson.puzzle;

import android.media.MediaPlayer;

class PuzzleCompletionListener implements MediaPlayer.OnCompletionListener {

	final LessonPuzzleFragment fragment;
	
	PuzzleCompletionListener(LessonPuzzleFragment parent) {
		this.fragment = parent;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		fragment.puzzle.getAnswer().getVoice().setOnCompletionListener(null);
		fragment.puzzle.getAnswer().getVoice().play(2, null);
	}

}
