/*
 * Draws puzzle progress as a horizontal row of heart icons, one per answer, with found answers
 * shown lit. Both bitmaps are decoded once in the constructor and shared by every heart view.
 */
package com.obmebex.flashcard.lesson.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmebex.babyutil.bitmap.BitmapLoader;
import com.obmebex.flashcard.R;

public class LessonPuzzleProgressView extends LinearLayout {
	
	private Context context;
	
	/**
	 * Pre-loaded heart icon bitmaps.
	 */
	private Bitmap heartOffBitmap, heartOnBitmap;
	
	public LessonPuzzleProgressView(Context context) {
		this(context, null);
	}

	public LessonPuzzleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(HORIZONTAL);
		heartOffBitmap = BitmapLoader.decodeResource(getResources(), R.drawable.ic_heart_off);
		heartOnBitmap = BitmapLoader.decodeResource(getResources(), R.drawable.ic_heart_on);
	}
	
	/**
	 * Rebuilds the row from scratch on each call, so it shows only the latest counts. For example,
	 * correctCount 2 and totalCount 4 give two lit hearts followed by two unlit ones, and a
	 * totalCount of zero or less leaves the row empty.
	 */
	public void setProgress(int correctCount, int totalCount) {
		removeAllViews();
		int heartSize = context.getResources().getDimensionPixelSize(R.dimen.medium_button_size);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(heartSize, heartSize);
		for (int i = 0; i < totalCount; i++) {
			Bitmap bitmap = i < correctCount ? heartOnBitmap : heartOffBitmap;
			ImageView heartView = new ImageView(context);
			heartView.setImageBitmap(bitmap);
			addView(heartView, layoutParams);
		}
		invalidate();
	}

}
