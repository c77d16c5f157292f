/*
 * Opens the image picker for the card shown in the view, by finding the lesson card fragment in
 * the activity's fragment container.
 */
package com.obmebex.flashcard.lesson.card;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.obmebex.flashcard.R;

class CustomizeClickListener implements View.OnClickListener {
    final LessonCardView cardView;

    CustomizeClickListener(LessonCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View view) {
        // Assumes the view's context is a FragmentActivity, or the cast fails.
        Fragment fragment = ((FragmentActivity) this.cardView.getContext()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // If another fragment fills the container, the tap does nothing.
        if (fragment instanceof LessonCardFragment) {
            ((LessonCardFragment) fragment).pickImage(this.cardView.card);
        }
    }
}
