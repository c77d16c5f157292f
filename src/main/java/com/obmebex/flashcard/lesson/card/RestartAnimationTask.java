/*
 * Restarts the card image's frame animation from its first frame by stopping and then starting it,
 * since start on a running AnimationDrawable does nothing.
 */
package com.obmebex.flashcard.lesson.card;

import android.graphics.drawable.AnimationDrawable;

class RestartAnimationTask implements Runnable {
    /**
     * Assumes the image drawable is still an AnimationDrawable when the task runs.
     */
    final LessonCardView cardView;

    RestartAnimationTask(LessonCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void run() {
        ((AnimationDrawable) this.cardView.contentImage.getDrawable()).stop();
        ((AnimationDrawable) this.cardView.contentImage.getDrawable()).start();
    }
}
