package com.obmebex.flashcard.lesson.puzzle;

import com.obmebex.common.util.ListUtil;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Defines the puzzle and answer set for a round.
 */
public class PuzzleSet {
	
	/**
	 * The card that the user needs to find.
	 */
	private Card answer;

	/**
	 * The correct number of tiles to find.
	 */
	private int answerCount;

	/**
	 * List of all choices, both right and wrong.
	 */
	private List<Card> choices;

	/**
	 * The total number of tiles in this puzzle.
	 */
	static final int TILE_COUNT = LessonPuzzleView.rowCount * LessonPuzzleView.columnCount;

	public PuzzleSet(Card answer, Category answerSet) {
		choices = new ArrayList<Card>();
		this.answer = answer;
		Random randomizer = new Random();
		// Between 2 and 4 answer tiles.
		answerCount = randomizer.nextInt(3) + 2;
		for (int i = 0; i < answerCount; i++) {
			choices.add(answer);
		}
		// Fills the rest with other cards, repeats allowed: 9 tiles with 3 answers leave 6. The
		// category needs a card besides the answer, or this loop never ends.
		while (choices.size() < TILE_COUNT) {
			Card choice = answerSet.getCard(randomizer.nextInt(answerSet.getCardCount()));
			if (choice != answer) {
				choices.add(choice);
			}
		}
		// Shuffled so the answer tiles land anywhere in the grid.
		ListUtil.shuffle(choices);
	}

	public Card getAnswer() {
		return answer;
	}

	public int getAnswerCount() {
		return answerCount;
	}

	public List<Card> getChoices() {
		return choices;
	}

}
