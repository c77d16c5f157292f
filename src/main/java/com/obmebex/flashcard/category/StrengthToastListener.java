/*
 * Shows a short toast describing a cell's strength bar. The strength is fixed when the cell is
 * bound.
 */
package com.obmebex.flashcard.category;

import android.view.View;
import android.widget.Toast;

import com.obmebex.flashcard.R;

class StrengthToastListener implements View.OnClickListener {

  final CategoryAdapter adapter;
  private final int strength;

  StrengthToastListener(CategoryAdapter categoryAdapter, int strength) {
    adapter = categoryAdapter;
    this.strength = strength;
  }

  @Override
  public void onClick(View v) {
    // Strengths 0 to 2 pick messages one to three; 3 and any other value get the fourth.
    int messageId = (strength == 0) ? R.string.message_memory_bar_1
        : (strength == 1) ? R.string.message_memory_bar_2
        : (strength == 2) ? R.string.message_memory_bar_3 : R.string.message_memory_bar_4;
    Toast.makeText(adapter.activity, messageId, Toast.LENGTH_SHORT).show();
  }
}
