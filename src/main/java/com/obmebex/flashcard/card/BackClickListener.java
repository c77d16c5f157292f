package com.obmebex.flashcard.card;

import android.view.View;

import com.obmebex.flashcard.Sounds;

/**
 * Plays the click sound, then calls onBackPressed on what the fragment's getActivity() returns.
 */
class BackClickListener implements View.OnClickListener {
    final CardActionBarFragment fragment;

    BackClickListener(CardActionBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Sounds.loadAndPlay(Sounds.clickSound);
        fragment.getActivity().onBackPressed();
    }
}
