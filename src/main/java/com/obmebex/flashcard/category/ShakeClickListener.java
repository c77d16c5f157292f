/*
 * Plays the adapter's shared shake animation on the clicked view. The grid attaches it to level
 * cells, which open nothing.
 */
package com.obmebex.flashcard.category;

import android.view.View;

class ShakeClickListener implements View.OnClickListener {

  final CategoryAdapter adapter;

  ShakeClickListener(CategoryAdapter categoryAdapter) {
    adapter = categoryAdapter;
  }

  @Override
  public void onClick(View v) {
    v.startAnimation(adapter.shakeAnimation);
  }
}
