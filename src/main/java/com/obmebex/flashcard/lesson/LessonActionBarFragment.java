/*
 * Shows the lesson screen's action bar, with a back button and a favourite star. LessonActivity
 * calls setItem for each step to say which card the star refers to and whether the star shows. The
 * click listeners read currentItem and call updateStarIcon through the package-visible members.
 */
package com.obmebex.flashcard.lesson;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.Favourites;

public class LessonActionBarFragment extends Fragment {
    private View rootView;
    private ImageView backButton;
    private ImageView starButton;
    /**
     * This is read by FavouriteClickListener. It stays null until setItem runs.
     */
    Card currentItem;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lesson_action_bar, container, false);

        backButton = (ImageView) rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackClickListener(this));

        starButton = (ImageView) rootView.findViewById(R.id.btn_star);
        starButton.setOnClickListener(new FavouriteClickListener(this));

        return rootView;
    }

    /**
     * This needs onCreateView to have run first, because it uses starButton.
     */
    public void setItem(Card item, boolean showFavourite) {
        currentItem = item;
        if (showFavourite) {
            starButton.setVisibility(View.VISIBLE);
            updateStarIcon();
        } else {
            // INVISIBLE rather than GONE keeps the star's space, so the back button does not shift
            // between step types.
            starButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The image is chosen from the current favourites state, so it stays correct after a toggle.
     */
    final void updateStarIcon() {
        if (Favourites.getInstance().isFavourite(currentItem)) {
            starButton.setImageResource(R.drawable.ic_star_on);
        } else {
            starButton.setImageResource(R.drawable.ic_star_off);
        }

    }

}
