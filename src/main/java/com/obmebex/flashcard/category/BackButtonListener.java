/*
 * Handles the category action bar's back button: plays the click sound, then leaves navigation to
 * the hosting activity's own back handling.
 */
package com.obmebex.flashcard.category;

import android.view.View;

import com.obmebex.flashcard.Sounds;

class BackButtonListener implements View.OnClickListener {

  final CategoryActionBarFragment fragment;

  BackButtonListener(CategoryActionBarFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Sounds.loadAndPlay(Sounds.clickSound);
    fragment.getActivity().onBackPressed();
  }
}
