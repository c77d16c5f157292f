/*
 * Plays a click and then triggers the activity's normal back handling when the lesson action bar's
 * back button is tapped.
 */
package com.obmebex.flashcard.lesson;

import android.view.View;

import com.obmebex.flashcard.Sounds;

class BackClickListener implements View.OnClickListener {
    final LessonActionBarFragment fragment;

    BackClickListener(LessonActionBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Sounds.loadAndPlay(Sounds.clickSound);
        // This routes through onBackPressed, so it behaves the same as the system back key.
        fragment.getActivity().onBackPressed();
    }
}
