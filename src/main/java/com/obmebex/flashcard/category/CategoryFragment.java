/*
 * Shows the category grid: it inflates the layout, turns on click sounds for the grid and attaches
 * a CategoryAdapter built from the hosting activity.
 */
package com.obmebex.flashcard.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.obmebex.flashcard.R;

public class CategoryFragment extends Fragment {

  private View rootView;
  private GridView gridView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_category, container, false);
    gridView = (GridView) rootView.findViewById(R.id.gridview_category);
    gridView.setSoundEffectsEnabled(true);
    CategoryAdapter adapter = new CategoryAdapter(getActivity(), gridView);
    gridView.setAdapter(adapter);
    return rootView;
  }

  @Override
  public void onResume() {
    // The cast holds because onCreateView always sets a CategoryAdapter before the fragment
    // resumes.
    CategoryAdapter adapter = (CategoryAdapter) gridView.getAdapter();
    // Rebinding every cell recomputes each strength bar from the profile and the current time, so
    // progress made in a lesson shows on return.
    adapter.notifyDataSetChanged();
    super.onResume();
  }
}
