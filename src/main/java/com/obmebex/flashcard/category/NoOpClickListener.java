/*
 * Does nothing on click, but attaching it still makes the view clickable, so taps on it are
 * consumed there.
 */
package com.obmebex.flashcard.category;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

  final CategoryAdapter adapter;

  NoOpClickListener(CategoryAdapter categoryAdapter) {
    adapter = categoryAdapter;
  }

  @Override
  public void onClick(View v) {
  }
}
