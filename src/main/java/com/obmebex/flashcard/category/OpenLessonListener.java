/*
 * Opens the lesson screen for the category in one grid cell. It plays the click sound, passes the
 * category's list index as an intent extra and applies a fade transition.
 */
package com.obmebex.flashcard.category;

import android.content.Intent;
import android.view.View;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.card2.CardCatalog;
import com.obmebex.flashcard.lesson.LessonActivity;

class OpenLessonListener implements View.OnClickListener {

  private final int position;
  final CategoryAdapter adapter;

  OpenLessonListener(CategoryAdapter categoryAdapter, int position) {
    adapter = categoryAdapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    Sounds.loadAndPlay(Sounds.clickSound);
    // For example, position 12 is row 1, column 3, which gives index 1*6+0 = 6.
    int index = adapter.getItemIndex(position);
    // A category with no cards opens nothing, so only the click sound plays.
    if (CardCatalog.getInstance().getCategories().get(index).getCards().size() > 0) {
      Intent intent = new Intent(adapter.activity, LessonActivity.class);
      intent.putExtra("bundle_category_index", index);
      adapter.activity.startActivity(intent);
      adapter.activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }
  }
}
