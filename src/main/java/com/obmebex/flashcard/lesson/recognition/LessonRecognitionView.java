/*
 * Supplies the Card-specific parts of a generic choice grid fixed at two rows and two columns.
 * Each choice is drawn by a ChoiceItemView and labelled by a vertical pair of text views. Both
 * label views carry their card as a tag, and every label shares one of the two click listeners
 * created in the constructor.
 */
package com.obmebex.flashcard.lesson.recognition;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.flashcard.Fonts;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.quiz.choice.ChoiceGridView;

/**
 * Two-by-two grid of card choices. Each choice is labelled with a primary and a
 * secondary text that react to clicks.
 */
public class LessonRecognitionView extends ChoiceGridView<Card,Card> {

	/**
	 * Field click listeners; respective based on whether the
	 * user has tapped a primary or secondary text field.
	 */
	private View.OnClickListener primaryClickListener, secondaryClickListener;

	public LessonRecognitionView(Context context) {
		this(context, null);
	}

	public LessonRecognitionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		primaryClickListener = new PrimaryChoiceClickListener(this);
		secondaryClickListener = new SecondaryChoiceClickListener(this);
	}

	@Override
	public View createLabelView(Card choice) {
		LinearLayout labelLayout = new LinearLayout(getContext());
        labelLayout.setOrientation(LinearLayout.VERTICAL);
        labelLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        
		TextView primaryTextView = new TextView(getContext());
		// getDimensionPixelSize already returns pixels, so the size is applied with
		// COMPLEX_UNIT_PX to avoid scaling it a second time.
		primaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.large_text_size));
		primaryTextView.setTextColor(Color.BLACK);
		primaryTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		primaryTextView.setTypeface(Fonts.comicFont);
		primaryTextView.setText(choice.getName());
		// The tag links this label to its card, since one listener instance serves every primary
		// label.
		primaryTextView.setTag(choice);
		primaryTextView.setOnClickListener(primaryClickListener);
		labelLayout.addView(primaryTextView);
		
		TextView secondaryTextView = new TextView(getContext());
		secondaryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.medium_text_size));
		secondaryTextView.setTextColor(Color.BLACK);
		secondaryTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		secondaryTextView.setTypeface(Fonts.comicFont);
		secondaryTextView.setText(choice.getAltName());
		secondaryTextView.setTag(choice);
		secondaryTextView.setOnClickListener(secondaryClickListener);
		labelLayout.addView(secondaryTextView);

        return labelLayout;
	}

	@Override
	public View createChoiceView(Card choice) {
		ChoiceItemView choiceItemView = new ChoiceItemView(getContext());
		// setChoice loads the card image into the tile and records the card.
		choiceItemView.setChoice(choice);
		return choiceItemView;
	}

	/**
	 * Two rows by two columns gives four cells, matching the four cards a ChoiceList holds.
	 */
	@Override
	public int getNumRows() {
		return 2;
	}

	@Override
	public int getNumColumns() {
		return 2;
	}

}
