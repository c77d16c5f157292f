/*
 * Animation listener that finishes the LessonActivity it was given when the animation ends; start
 * and repeat are ignored.
 */
package com.obmebex.flashcard.lesson;

import android.view.animation.Animation;

/**
 * Closes the lesson, back to the categories, once the "cleared" message has flown.
 */
class ClearedAnimationListener implements Animation.AnimationListener {
    final LessonActivity activity;

    ClearedAnimationListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Called after the last repeat, so a repeating animation closes the screen only once it is
        // over.
        activity.finish();
    }
}
