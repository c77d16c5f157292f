/*
 * Opens the category screen from the home fragment's activity with a fade transition.
 * LearnClickListener posts it to run just after the start-button tap.
 */
package com.obmebex.flashcard.home;

import android.content.Intent;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.category.CategoryActivity;

class OpenCategoryTask implements Runnable {
    final LearnClickListener learnListener;

    OpenCategoryTask(LearnClickListener learnListener) {
        this.learnListener = learnListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(learnListener.fragment.getActivity(), CategoryActivity.class);
        learnListener.fragment.startActivity(intent);

        // This must follow startActivity directly to replace the default transition with the
        // fade-in and fade-out animations.
        learnListener.fragment.getActivity().overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }
}
