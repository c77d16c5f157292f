/*
 * Handles a tap on the puzzle's secondary text by playing the answer card's alternate voice and
 * shaking that label; like the primary listener, it needs bind to have set fragment.puzzle.
 */
package com.obmebex.flashcard.lesson.puzzle;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obmebex.flashcard.R;

class SecondaryTextClickListener implements View.OnClickListener {

	final LessonPuzzleFragment fragment;

	SecondaryTextClickListener(LessonPuzzleFragment parent) {
		this.fragment = parent;
	}

	@Override
	public void onClick(View view) {
		fragment.puzzle.getAnswer().getAltVoice().play(2, null);
		Animation shakeAnimation = AnimationUtils.loadAnimation(fragment.getActivity(),
				R.anim.shake_pivot_center);
		fragment.secondaryText.startAnimation(shakeAnimation);
	}

}
