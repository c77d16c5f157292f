/*
 * Handles a tap on the puzzle's primary text by playing the answer card's voice and shaking that
 * label; it reads fragment.puzzle, so bind must have built a puzzle first.
 */
package com.obmebex.flashcard.lesson.puzzle;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obmebex.flashcard.R;

class PrimaryTextClickListener implements View.OnClickListener {

	final LessonPuzzleFragment fragment;

	PrimaryTextClickListener(LessonPuzzleFragment parent) {
		this.fragment = parent;
	}

	@Override
	public void onClick(View view) {
		fragment.puzzle.getAnswer().getVoice().play(2, null);
		Animation shakeAnimation = AnimationUtils.loadAnimation(fragment.getActivity(),
				R.anim.shake_pivot_center);
		fragment.primaryText.startAnimation(shakeAnimation);
	}
	
}
