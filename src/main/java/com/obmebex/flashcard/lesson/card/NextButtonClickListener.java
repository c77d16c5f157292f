/*
 * Advances the lesson when the next button is tapped, playing a click sound and disabling the
 * button for 500 ms.
 */
package com.obmebex.flashcard.lesson.card;

import android.view.View;
import android.widget.ImageView;

import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.lesson.LessonActivity;

class NextButtonClickListener implements View.OnClickListener {

    private final ImageView button;
    final LessonCardFragment fragment;

    NextButtonClickListener(LessonCardFragment fragment, ImageView nextButton) {
        this.fragment = fragment;
        this.button = nextButton;
    }

    @Override
    public void onClick(View view) {
        // A disabled button gets no clicks, so taps within those 500 ms cannot advance the lesson
        // twice.
        button.setEnabled(false);
        button.postDelayed(new EnableButtonTask(this, button), 500);
        Sounds.loadAndPlay(Sounds.clickSound);
        ((LessonActivity) this.fragment.getActivity()).advanceStep();
    }
}
