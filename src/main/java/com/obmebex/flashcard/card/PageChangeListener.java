/*
 * Hides the action bar star while the pager is being dragged and restores it once the pager
 * settles or stops. The selection and scroll callbacks are empty because CardFragment learns of
 * page changes from CardPagerAdapter.setPrimaryItem.
 */
package com.obmebex.flashcard.card;

import android.support.v4.view.ViewPager;

import com.obmebex.flashcard.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CardFragment fragment;

    PageChangeListener(CardFragment cardFragment) {
        fragment = cardFragment;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * On settling, currentCard may still be the previous card; onPageSelected calls setCard again
     * with the new card once the adapter reports the change.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging hides the star. Settling and idle show it again for currentCard.
        if(state == ViewPager.SCROLL_STATE_DRAGGING) {
            ((CardActionBarFragment)fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_card_action_bar)).setCard(null);
        } else if(state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE) {
            ((CardActionBarFragment)fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_card_action_bar)).setCard(fragment.currentCard);
        }
    }
}
