/*
 * Caches one grid cell's child views and its current cell type. It is stored as the cell view's
 * tag, so recycled cells skip the view lookups.
 */
package com.obmebex.flashcard.category;

import android.widget.TextView;

import com.obmebex.babyutil.widget.SquareImageView;

public class ViewHolder {
  TextView title;
  TextView subtitle;
  SquareImageView icon;
  CategoryStrengthBar strengthBar;

  int cellType;

  final CategoryAdapter adapter;

  public ViewHolder(CategoryAdapter categoryAdapter) {
    this.adapter = categoryAdapter;
  }
}
