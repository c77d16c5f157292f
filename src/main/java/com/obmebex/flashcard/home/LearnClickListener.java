/*
 * Starts the lesson-category screen from the home screen's start button, with a click sound first.
 */
package com.obmebex.flashcard.home;

import android.view.View;

import com.obmebex.flashcard.Sounds;

class LearnClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    LearnClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Sounds.loadAndPlay(Sounds.clickSound);
        // The screen change is posted to run about 1 ms later instead of inline, so the click
        // sound starts and the tap finishes before the activity launch begins.
        fragment.rootLayout.postDelayed(new OpenCategoryTask(this), 1L);
    }
}
