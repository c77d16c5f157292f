/*
 * Builds the card screen's top bar, which has a back button and a favourite star, and keeps the
 * star in step with the card being shown. onCreateView inflates the layout and gives each button
 * its click listener. Afterwards CardFragment and PageChangeListener call setCard to hide the
 * star, show it or refresh it. The star's image follows the shared Favourites singleton, and
 * FavouriteClickListener calls updateStarIcon after each toggle.
 */
package com.obmebex.flashcard.card;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.flashcard.Fonts;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.Favourites;

import java.util.Locale;

public class CardActionBarFragment extends Fragment {
    /**
     * The card the star acts on, read by FavouriteClickListener; null before any page is selected
     * and while a page is being dragged.
     */
    Card card;
    private View rootView;
    private ImageView starButton;
    private ImageView backButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_card_action_bar, container, false);
        TextView labelFavourite = (TextView)rootView.findViewById(R.id.label_favourites);
        // A default locale of Chinese gets the Chinese font, and every other language gets the
        // comic font.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            labelFavourite.setTypeface(Fonts.cnFont);
        } else {
            labelFavourite.setTypeface(Fonts.comicFont);
        }

        backButton = (ImageView)rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackClickListener(this));

        starButton = (ImageView)rootView.findViewById(R.id.btn_star);
        starButton.setOnClickListener(new FavouriteClickListener(this));
        return rootView;
    }

    /**
     * Uses starButton, so it can only run after onCreateView has assigned it.
     */
    public void setCard(Card currentCard)
    {
        this.card = currentCard;
        if (card == null)
            starButton.setVisibility(View.INVISIBLE);
        else {
            starButton.setVisibility(View.VISIBLE);
            updateStarIcon();
        }
    }

    /**
     * Reads the card's current membership in Favourites each time it runs, so a call right after a
     * toggle shows the new state.
     */
    final void updateStarIcon()
    {
        if (Favourites.getInstance().isFavourite(card)) {
            starButton.setImageResource(R.drawable.ic_star_on);
        } else {
            starButton.setImageResource(R.drawable.ic_star_off);
        }
    }
}
