/*
 * Restarts a card view's image animation when run, after being posted with a delay.
 */
package com.obmebex.flashcard.lesson.card;

class DelayedRestartTask implements Runnable {

    private final LessonCardView view;
    final LessonCardFragment fragment;

    DelayedRestartTask(LessonCardFragment fragment, LessonCardView cardView) {
        this.fragment = fragment;
        this.view = cardView;
    }

    @Override
    public void run() {
        this.view.restartImageAnimation();
    }
}
