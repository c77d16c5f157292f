/*
 * When the recognition intro sound ends, plays the question card's voice once, first removing any
 * completion listener from that voice.
 */
package com.obmebex.flashcard.lesson.recognition;

import android.media.MediaPlayer;

import com.obmebex.flashcard.card2.Card;

class RecognitionCompletionListener implements MediaPlayer.OnCompletionListener {

	final RecognitionFragment fragment;

	RecognitionCompletionListener(RecognitionFragment parent) {
		this.fragment = parent;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Card card = fragment.choiceList.getQuestion();
		card.getVoice().setOnCompletionListener(null);
		card.getVoice().play(2, null);
	}

}
