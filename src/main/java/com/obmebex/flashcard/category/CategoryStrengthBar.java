package com.obmebex.flashcard.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obmebex.flashcard.R;

/**
 * Image view for showing a category's strength bar, drawn at two thirds of
 * its measured size.
 */
public class CategoryStrengthBar extends ImageView {
  /**
   * Strength as a value between 0 and 3.
   */
  private int strength;

  /**
   * Simple constructor to use when creating a view from code.
   *
   * @param context The Context the view is running in, through which it can
   *        access the current theme, resources, etc.
   */
  public CategoryStrengthBar(Context context) {
    this(context, null);
  }

  public CategoryStrengthBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Values outside 0 to 3 are ignored and leave both the current strength and the image unchanged.
   */
  public void setStrength(int strength) {
    if (strength < 0 || strength > 3) {
      return;
    }
    this.strength = strength;
    updateImage();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Shrinks the measured size to two thirds. The division runs first, so 100 px gives 100 / 3 *
    // 2 = 66, not 67.
    setMeasuredDimension(measureWidth(), measureHeight());
  }

  private int measureWidth() {
    return getMeasuredWidth() / 3 * 2;
  }

  private int measureHeight() {
    return getMeasuredHeight() / 3 * 2;
  }

  /**
   * Strength n shows bar image n + 1. No image is set until setStrength runs, even though strength
   * starts at 0.
   */
  private void updateImage() {
    switch (strength) {
      case 0:
        setImageResource(R.drawable.ic_strength_bar_1);
        break;
      case 1:
        setImageResource(R.drawable.ic_strength_bar_2);
        break;
      case 2:
        setImageResource(R.drawable.ic_strength_bar_3);
        break;
      case 3:
      default:
        setImageResource(R.drawable.ic_strength_bar_4);
        break;
    }
  }
}
