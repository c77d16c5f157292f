/*
 * Handles the action bar's star button: plays the click sound, then starts the card screen. The
 * plain intent carries no extras and is launched through the fragment rather than its activity.
 */
package com.obmebex.flashcard.category;

import android.content.Intent;
import android.view.View;

import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.card.CardActivity;

class StarButtonListener implements View.OnClickListener {

  final CategoryActionBarFragment fragment;

  StarButtonListener(CategoryActionBarFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Sounds.loadAndPlay(Sounds.clickSound);
    Intent intent = new Intent(fragment.getActivity(), CardActivity.class);
    fragment.startActivity(intent);
  }
}
