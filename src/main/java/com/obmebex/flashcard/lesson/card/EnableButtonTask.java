/*
 * Enables the next button again once the delay set by its click listener has passed.
 */
package com.obmebex.flashcard.lesson.card;

import android.widget.ImageView;

class EnableButtonTask implements Runnable {

    final NextButtonClickListener nextClick;

    private final ImageView button;

    EnableButtonTask(NextButtonClickListener nextButtonClickListener, ImageView nextButton) {
        this.nextClick = nextButtonClickListener;
        this.button = nextButton;
    }

    @Override
    public void run() {
        // A null activity means the fragment is detached, so the button is left disabled.
        if (nextClick.fragment.getActivity() != null) {
            button.setEnabled(true);
        }
    }
}
