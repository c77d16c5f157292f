/*
 * Builds the category screen's action bar, wiring a back button and a star button to listeners
 * that hold this fragment. On each resume the star button is shown only while the favourites
 * category has at least one card.
 */
package com.obmebex.flashcard.category;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Category;
import com.obmebex.flashcard.card2.Favourites;

public class CategoryActionBarFragment extends Fragment {

  private View rootView;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_category_action_bar, container, false);
    ImageView backButton = (ImageView) rootView.findViewById(R.id.btn_back);
    backButton.setOnClickListener(new BackButtonListener(this));

    ImageView starButton = (ImageView) rootView.findViewById(R.id.btn_star);
    starButton.setOnClickListener(new StarButtonListener(this));
    return rootView;
  }

  @Override
  public void onResume() {
    // rootView is assigned in onCreateView, which runs before onResume, so this lookup finds the
    // inflated star button.
    ImageView starButton = (ImageView) rootView.findViewById(R.id.btn_star);
    // The favourites category is rebuilt on every resume, so cards favourited on other screens
    // change the star's visibility when the user returns.
    Category cat = Favourites.getInstance().buildCategory();
    if (cat.getCardCount() > 0) {
      starButton.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the star's space in the layout.
      starButton.setVisibility(View.INVISIBLE);
    }
    super.onResume();
  }
}
