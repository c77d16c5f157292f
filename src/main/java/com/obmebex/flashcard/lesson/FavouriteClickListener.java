/*
 * Toggles the action bar's current card in or out of the favourites, confirms the change with a
 * short toast and a ding, then redraws the star icon.
 */
package com.obmebex.flashcard.lesson;

import android.view.View;
import android.widget.Toast;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.card2.Favourites;

class FavouriteClickListener implements View.OnClickListener {
    final LessonActionBarFragment fragment;

    FavouriteClickListener(LessonActionBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // No card has been set before LessonActionBarFragment.setItem runs, and in that case the
        // tap does nothing.
        if (fragment.currentItem != null) {
            // The current membership decides the direction, so two taps add the card and then
            // remove it again.
            if (Favourites.getInstance().isFavourite(fragment.currentItem)) {
                Favourites.getInstance().removeFavourite(fragment.currentItem);
                Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.message_remove_favourite), Toast.LENGTH_SHORT).show();
            } else {
                Favourites.getInstance().addFavourite(fragment.currentItem);
                Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.message_add_favourite), Toast.LENGTH_SHORT).show();
            }
            Sounds.loadAndPlay(Sounds.dingSound);
            // The star is redrawn after the change so it shows the new membership.
            fragment.updateStarIcon();
        }
    }
}
