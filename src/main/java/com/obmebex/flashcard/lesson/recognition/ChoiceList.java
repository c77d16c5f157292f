/*
 * Builds a four-card recognition question from the target card plus three other distinct cards
 * drawn at random from the category. The list is shuffled, and the target becomes both the answer
 * and the question.
 */
package com.obmebex.flashcard.lesson.recognition;

import com.obmebex.common.util.ListUtil;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.Category;
import com.obmebex.quiz.choice.ChoiceSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChoiceList extends ChoiceSet<Card, Card> {

	public ChoiceList(Card targetCard, Category selectableCards) {
		List<Card> cardList = new ArrayList<Card>();
		cardList.add(targetCard);
		Random random = new Random();
		// Repeats until four distinct cards are picked, so the category needs at least four
		// distinct cards for the loop to end.
		while (cardList.size() < 4) {
			Card card = selectableCards.getCard(random.nextInt(selectableCards.getCardCount()));
			if (!cardList.contains(card)) {
				cardList.add(card);
			}
		}
		ListUtil.shuffle(cardList);
		setChoices(cardList);
		setAnswer(targetCard);
		setQuestion(targetCard);
	}

}
