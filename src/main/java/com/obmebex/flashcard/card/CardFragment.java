/*
 * Shows the favourite cards in a swipeable pager with previous and next arrows, and plays each
 * card's audio and image animation when its page becomes current. setupPager loads the cards from
 * Favourites into a CardPagerAdapter, whose setPrimaryItem calls onPageSelected when the current
 * page changes. onPageSelected updates the arrows, records currentCard, passes it to the action
 * bar fragment and plays it. The arrow listeners move the pager one page at a time, and
 * PageChangeListener reads currentCard to bring the star back after a drag.
 */
package com.obmebex.flashcard.card;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.Favourites;
import com.obmebex.flashcard.lesson.card.LessonCardFragment;
import com.obmebex.flashcard.lesson.card.LessonCardView;

import java.util.List;

public class CardFragment extends LessonCardFragment {
    ViewPager pager;
    ImageView previousButton, nextButton;
    Card currentCard;
    private View rootView;
    private CardPagerAdapter adapter;
    private List<Card> cards;
    /**
     * True until the first onPageSelected, which is the only selection whose playback is delayed.
     */
    private boolean firstPage = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_card, container, false);
        setupButtons();
        setupPager();
        return rootView;
    }

    @Override
    public void refreshCard() {
        // Returns early before the view exists, because pager is assigned only in setupPager.
        if (pager == null) return;
        LessonCardView currentView = ((CardPagerAdapter)pager.getAdapter()).getCurrentView();
        currentView.bindCard(currentCard);
        currentView.restartImageAnimation();
        currentCard.getAudioSequence().play(2, null);
    }

    public void onPageSelected(int position)
    {
        Log.d("CardFragment", "page changed to " + position);
        // With 5 cards, position 0 hides previous and position 4 hides next, while positions 1 to
        // 3 show both arrows; with a single card both arrows are hidden.
        if (position == 0)
            previousButton.setVisibility(View.INVISIBLE);
        else
            previousButton.setVisibility(View.VISIBLE);
        if (position == cards.size() -1)
            nextButton.setVisibility(View.INVISIBLE);
        else
            nextButton.setVisibility(View.VISIBLE);
        // currentCard has to be set before the action bar update and playback below, because both
        // of them read it.
        currentCard = cards.get(position);
        ((CardActionBarFragment)getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_card_action_bar)).setCard(currentCard);
        // The first selection plays its audio 500 ms later through PlayCardTask, and later
        // selections play at once.
        if (firstPage) {
            // Cleared before the task is posted, so only the very first selection waits.
            firstPage = false;
            // the first page is played after a short delay
            pager.postDelayed(new PlayCardTask(this), 500);
        } else {
            playCurrentCard();
        }
    }

    /**
     * Plays the current card's audio and restarts the image animation of the view the adapter
     * marked current; onPageSelected calls it for every selection after the first.
     */
    final void playCurrentCard()
    {
        currentCard.getAudioSequence().play(2, null);
        ((CardPagerAdapter)pager.getAdapter()).getCurrentView().restartImageAnimation();
    }

    private void setupButtons()
    {
        previousButton = (ImageView)rootView.findViewById(R.id.btn_previous);
        previousButton.setOnClickListener(new PreviousClickListener(this));

        nextButton = (ImageView)rootView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    private void setupPager()
    {
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        // The list is taken once, when the view is created, and it sets the pager's page count.
        cards = Favourites.getInstance().buildCategory().getCards();
        adapter = new CardPagerAdapter(getActivity(), this, cards);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }
 }
