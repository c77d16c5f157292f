package com.obmebex.flashcard.card;

/**
 * onPageSelected posts this for the first page so that its audio plays 500 ms late.
 */
class ReloadCardTask implements Runnable {
    final CardFragment fragment;

    ReloadCardTask(CardFragment cardFragment) {
        super();
        fragment = cardFragment;
    }

    @Override
    public void run() {
        fragment.setupNextButton();
    }
}
