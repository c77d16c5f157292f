/*
 * One choice tile in the recognition grid, made of an inflated layout that holds the card image
 * plus hidden circle, check and cross marks. The constructor sizes the image once, to a cell size
 * from DisplayHelper. Each show method copies the image's layout size and margins onto its mark
 * before making the mark visible, so the marks line up with the image. The circle covers the whole
 * image, while the check and cross are half size and sit in the image's lower right quarter.
 */
package com.obmebex.flashcard.lesson.recognition;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obmebex.babyutil.bitmap.BitmapOptions;
import com.obmebex.flashcard.DisplayHelper;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.CardLoader;

/**
 * View widget to display a choice on the screen.
 */
public class ChoiceItemView extends RelativeLayout {

	private Card choice;
	private ImageView imageView;

	public ChoiceItemView(Context context) {
		this(context, null);
	}

	public ChoiceItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChoiceItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.component_lesson_choice, this, true);
		imageView = (ImageView) this.findViewById(R.id.content_image);
		// Assumes the inflated image sits in a FrameLayout, since its layout params are cast to
		// FrameLayout.LayoutParams here and in every show method.
		Point cellSize = DisplayHelper.getInstance().getCellSize(2, 2);
		((FrameLayout.LayoutParams) imageView.getLayoutParams()).width = cellSize.x;
		((FrameLayout.LayoutParams) imageView.getLayoutParams()).height = cellSize.y;
	}

	public Card getChoice() {
		return choice;
	}

	/**
	 * Keeps the card so getChoice can return it, then loads the card's drawable with a sample size
	 * of 2.
	 */
	public void setChoice(Card card) {
		this.choice = card;
		BitmapOptions ops = new BitmapOptions();
		ops.sampleSize = 2;
		imageView.setImageDrawable(CardLoader.loadDrawable(card, ops));
	}

	public void showCircleMark(){
		ImageView circle = (ImageView) this.findViewById(R.id.circle_mark);
		int circleWidth = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).width;
		int circleHeight = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).height;
		((FrameLayout.LayoutParams) circle.getLayoutParams()).leftMargin  = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).leftMargin;
		((FrameLayout.LayoutParams) circle.getLayoutParams()).topMargin  = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).topMargin;
		((FrameLayout.LayoutParams) circle.getLayoutParams()).width = circleWidth;
		((FrameLayout.LayoutParams) circle.getLayoutParams()).height = circleHeight;
		// The params were changed in place, so requestLayout is needed for the new size and
		// margins to take effect.
		circle.requestLayout();
		circle.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Show the check mark. Position is determined by a reference to the image view.
	 */
	public void showCheckMark() {
		ImageView check = (ImageView) this.findViewById(R.id.check_mark);
		// Half the image size: a 200 by 160 image gives a 100 by 80 mark, offset 100 and 80 from
		// the image's margins, which fills its lower right quarter.
		int markWidth = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).width / 2;
		int markHeight = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).height / 2;
		((FrameLayout.LayoutParams) check.getLayoutParams()).leftMargin  = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).leftMargin + markWidth;
		((FrameLayout.LayoutParams) check.getLayoutParams()).topMargin  = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).topMargin + markHeight;
		((FrameLayout.LayoutParams) check.getLayoutParams()).width = markWidth;
		((FrameLayout.LayoutParams) check.getLayoutParams()).height = markHeight;
		check.requestLayout();
		check.setVisibility(View.VISIBLE);
		// Assumes the check_mark image holds an AnimationDrawable; start plays its frames.
		AnimationDrawable d = (AnimationDrawable) check.getDrawable();
		d.start();
	}

	/**
	 * Show the cross mark. Position is determined by a reference to the image view.
	 */
	public void showCrossMark() {
		ImageView cross = (ImageView) this.findViewById(R.id.cross_mark);
		// Uses the same half-size, lower-right placement as the check mark, but animates the cross
		// drawable instead.
		int crossWidth = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).width / 2;
		int crossHeight = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).height / 2;
		((FrameLayout.LayoutParams) cross.getLayoutParams()).leftMargin  = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).leftMargin + crossWidth;
		((FrameLayout.LayoutParams) cross.getLayoutParams()).topMargin  = ((FrameLayout.LayoutParams) imageView.getLayoutParams()).topMargin + crossHeight;
		((FrameLayout.LayoutParams) cross.getLayoutParams()).width = crossWidth;
		((FrameLayout.LayoutParams) cross.getLayoutParams()).height = crossHeight;
		cross.requestLayout();
		cross.setVisibility(View.VISIBLE);
		AnimationDrawable d = (AnimationDrawable) cross.getDrawable();
		d.start();
	}

}
