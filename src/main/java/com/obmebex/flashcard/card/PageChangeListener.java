package com.obmebex.flashcard.card;

import android.support.v4.view.ViewPager;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CardFragment fragment;

    PageChangeListener(CardFragment cardFragment) {
        super();
        fragment = cardFragment;
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrolled(int i, float f, int j) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // State 1 hides the star. States 0 and 2 show it again for currentCard.
        if(i == 1) {
            ((CardActionBarFragment)fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_card_action_bar)).setCard((Card)null);
        } else if(i == 2 || i == 0) {
            ((CardActionBarFragment)fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_card_action_bar)).setCard(fragment.currentCard);
        }
    }
}
