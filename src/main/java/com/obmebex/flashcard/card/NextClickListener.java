/*
 * On a tap, moves the card pager forward one page with a smooth scroll, then disables the next
 * button until EnableNextTask turns it on again 500 ms later.
 */
package com.obmebex.flashcard.card;

import android.view.View;

import com.obmebex.flashcard.Sounds;

class NextClickListener implements View.OnClickListener {
    final CardFragment fragment;

    NextClickListener(CardFragment cardFragment) {
        fragment = cardFragment;
    }

    @Override
    public void onClick(View view) {
        // Taps during the lockout are dropped, so quick repeated taps move one page per 500 ms
        // instead of skipping pages.
        if(fragment.nextButton.isEnabled()) {
            Sounds.loadAndPlay(Sounds.clickSound);
            fragment.pager.setCurrentItem(fragment.pager.getCurrentItem() + 1, true);
            fragment.nextButton.setEnabled(false);
            fragment.nextButton.postDelayed(new EnableNextTask(this), 500L);
        }
    }
}
