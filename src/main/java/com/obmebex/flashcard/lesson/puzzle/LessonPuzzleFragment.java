/*
 * Shows one puzzle round: the target card's two names in tappable labels, the tile grid, and a row
 * of progress hearts. bind may run before or after onCreateView. It always stores the card and
 * category, but it builds the puzzle only once the view exists, so onCreateView replays a stored
 * bind. Each correct tap that the grid reports through onAnswered lights one more heart, and a new
 * bind resets the count to zero.
 */
package com.obmebex.flashcard.lesson.puzzle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmebex.flashcard.Fonts;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.Category;
import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.lesson.LessonStepFragment;

/**
 * Fragment that displays a puzzle, in which the user is asked to find all
 * instances of a certain card.
 */
public class LessonPuzzleFragment extends LessonStepFragment {

	private LessonPuzzleView puzzleView;
	private LessonPuzzleProgressView progressView;
	private View rootView;

	TextView primaryText, secondaryText;
	PuzzleSet puzzle;

	private Card currentChoice;
	private Category cardSet;

	private int correctCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_lesson_puzzle, container, false);
		primaryText = (TextView) rootView.findViewById(R.id.content_primary_text);
		primaryText.setTypeface(Fonts.comicFont);
		primaryText.setOnClickListener(new PrimaryTextClickListener(this));
		secondaryText = (TextView) rootView.findViewById(R.id.content_secondary_text);
		secondaryText.setTypeface(Fonts.comicFont);
		secondaryText.setOnClickListener(new SecondaryTextClickListener(this));
		puzzleView = (LessonPuzzleView) rootView.findViewById(R.id.puzzle);
		progressView = (LessonPuzzleProgressView) rootView.findViewById(R.id.progress);

		// A bind that arrived before the view existed only saved its arguments, so run it again
		// now that the widgets are found.
		if ((currentChoice != null) && (cardSet != null)) {
			bind(currentChoice, cardSet);
		}

		return rootView;
	}

	@Override
	public void bind(Card currentChoice, Category cardSet) {
		this.currentChoice = currentChoice;
		this.cardSet = cardSet;
		if (rootView != null) {
			puzzle = new PuzzleSet(currentChoice, cardSet);
			primaryText.setText(currentChoice.getName() + " ");
			secondaryText.setText(currentChoice.getAltName() + " ");
			puzzleView.setPuzzle(puzzle);
			correctCount = 0;
			progressView.setProgress(0, puzzle.getAnswerCount());
			// Sound 6 plays first, and its completion listener then plays the answer card's voice.
			Sounds.getSound(6).setOnCompletionListener(
					new PuzzleCompletionListener(this));
			Sounds.getSound(6).play(2, null);
		}
	}

	/**
	 * Called by the puzzle view for each valid, not yet found tile; wrong taps leave the hearts
	 * unchanged.
	 */
	public void onAnswered(boolean correct) {
		if (correct) {
			correctCount++;
			progressView.setProgress(correctCount, puzzle.getAnswerCount());
		}
	}
}
