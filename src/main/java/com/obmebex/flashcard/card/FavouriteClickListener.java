/*
 * Toggles the shown card in the shared Favourites list when the star is tapped. It shows a short
 * toast that says whether the card was added or removed, plays a ding, then has the action bar
 * fragment redraw the star. With no card set it does nothing.
 */
package com.obmebex.flashcard.card;

import android.view.View;
import android.widget.Toast;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.card2.Favourites;

class FavouriteClickListener implements View.OnClickListener {
    final CardActionBarFragment fragment;

    FavouriteClickListener(CardActionBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // card is null during a drag and before the first selection, and the star is hidden at
        // those times.
        if(fragment.card == null) return;
        if(Favourites.getInstance().isFavourite(fragment.card)) {
            Favourites.getInstance().removeFavourite(fragment.card);
            String msg = fragment.getActivity().getResources().getString(R.string.message_remove_favourite);
            Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
        } else {
            Favourites.getInstance().addFavourite(fragment.card);
            String msg = fragment.getActivity().getResources().getString(R.string.message_add_favourite);
            Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
        Sounds.loadAndPlay(Sounds.dingSound);
        // Runs after the toggle, so the icon shows the new state.
        fragment.updateStarIcon();
    }
}
