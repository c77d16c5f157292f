/*
 * Pairs one card with a step type code: 0 for card, 1 for recognition, 2 for puzzle.
 */
package com.obmebex.flashcard.lesson;

import com.obmebex.flashcard.card2.Card;

public class LessonStep {
    private Card item;
    private int type;

    public LessonStep(Card item, int type) {
        this.item = item;
        this.type = type;
    }

    public Card getItem() {
        return item;
    }

    public int getType() {
        return type;
    }
}
