/*
 * Test helpers that launch a LessonActivity with a category index in its intent, advance
 * Robolectric's main looper by a chosen span of simulated time, and find the fragment now shown as
 * the lesson step. startAtQuiz combines all three: it launches fresh lessons, taps next, waits,
 * and returns the first lesson whose step is the wanted fragment class.
 */
package com.obmebex.flashcard.lesson;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.obmebex.flashcard.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts lessons as the category screen does, and finds their steps.
 */
public final class Lessons {
    public static ActivityController<LessonActivity> start(int categoryIndex) {
        Intent intent = new Intent().putExtra("bundle_category_index", categoryIndex);
        ActivityController<LessonActivity> controller = Robolectric.buildActivity(LessonActivity.class, intent).setup();
        // The 10 ms idle lets work posted during setup run before a test looks at the screen.
        idle(10);
        return controller;
    }

    public static void idle(long ms) {
        // Runs every main-looper task due within ms of simulated time, so delayed steps happen
        // only when a test asks for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static Fragment step(LessonActivity lesson) {
        return lesson.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The first card's quiz step is a puzzle or a recognition at random: starts lessons until it is
     * of the given kind.
     */
    public static LessonActivity startAtQuiz(int categoryIndex, Class<? extends Fragment> kind) {
        // Up to 60 tries, each on a newly built activity; the lessons that landed on the other
        // kind are not reused.
        for (int i = 0; i < 60; i++) {
            LessonActivity lesson = start(categoryIndex).get();
            lesson.findViewById(R.id.btn_next).performClick();
            // A second of idling lets the move from the card step to the quiz step finish before
            // its kind is checked.
            idle(1000);
            if (kind.isInstance(step(lesson))) {
                return lesson;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }
}
