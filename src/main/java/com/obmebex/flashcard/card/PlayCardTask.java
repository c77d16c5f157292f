/*
 * Runnable that calls playCurrentCard on the CardFragment it was built with, on whatever thread
 * runs it.
 */
package com.obmebex.flashcard.card;

/**
 * onPageSelected posts this for the first page so that its audio plays 500 ms late.
 */
class PlayCardTask implements Runnable {
    final CardFragment fragment;

    PlayCardTask(CardFragment cardFragment) {
        fragment = cardFragment;
    }

    @Override
    public void run() {
        fragment.playCurrentCard();
    }
}
