/*
 * On a tap, moves the card pager back one page with a smooth scroll, then disables the previous
 * button until EnablePreviousTask turns it on again 500 ms later.
 */
package com.obmebex.flashcard.card;

import android.view.View;

import com.obmebex.flashcard.Sounds;

class PreviousClickListener implements View.OnClickListener {
    final CardFragment fragment;

    PreviousClickListener(CardFragment cardFragment) {
        fragment = cardFragment;
    }

    @Override
    public void onClick(View view) {
        // Taps during the lockout are dropped, so quick repeated taps move one page per 500 ms
        // instead of skipping pages.
        if(fragment.previousButton.isEnabled()) {
            Sounds.loadAndPlay(Sounds.clickSound);
            fragment.pager.setCurrentItem(fragment.pager.getCurrentItem() - 1, true);
            fragment.previousButton.setEnabled(false);
            fragment.previousButton.postDelayed(new EnablePreviousTask(this), 500L);
        }
    }
}
