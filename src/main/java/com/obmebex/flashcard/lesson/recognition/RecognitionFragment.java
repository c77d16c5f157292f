package com.obmebex.flashcard.lesson.recognition;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.Category;
import com.obmebex.flashcard.lesson.LessonStepFragment;

/**
 * Fragment that shows four card choices, one of which is the card asked for.
 */
public class RecognitionFragment extends LessonStepFragment {

	/**
	 * Root of the inflated view hierarchy, or null before the view is created.
	 */
	View rootView;

	/**
	 * The major display component for the fragment. Used to show rows of card choices. 
	 */
	private LessonRecognitionView recognitionView;

	/**
	 * The model for the view collection. Exposed with default access to allow for 
	 * other control classes in this package to reference freely.
	 */
	ChoiceList choiceList;

	/**
	 * Shows the question once the view exists. Set when the fragment is bound
	 * before its view has been created.
	 */
	private Runnable pendingStart;

	/**
	 * Cleared once the user has picked a choice.
	 */
	boolean acceptingAnswers;
	
	/**
	 * Constructor.
	 */
	public RecognitionFragment() {
		// One answer per fragment instance; ChoiceSelectListener clears this on the first pick.
		acceptingAnswers = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_lesson_recognition, container, false);
		initViews();

		if (pendingStart != null) {
			// Posted rather than run, so the question starts on the UI thread after onCreateView
			// has returned.
			rootView.post(pendingStart);
		}

		return rootView;
	}

	@Override
	public void bind(Card card, Category cardSet) {
		// The choices are always replaced; showing them waits until the view exists.
		choiceList = new ChoiceList(card, cardSet);
		if (rootView != null) {
			showQuestion();
		} else {
			pendingStart = new ShowQuestionRunnable(this);
		}
	}

	/**
	 * Private method to initialize view state.
	 */
	private void initViews() {
		recognitionView = (LessonRecognitionView) rootView.findViewById(R.id.view_recognition);
		recognitionView.setOnChoiceSelectListener(new ChoiceSelectListener(this));
	}
	
	/**
	 * Circles the correct answer, then shows the current step again after a delay.
	 */
	public void revealAnswerMark() {
		// The answer view must be a ChoiceItemView, as createChoiceView makes.
		ChoiceItemView answer = (ChoiceItemView) recognitionView.getAnswerView();
		answer.showCircleMark();
		// After 1.5 seconds the current step is shown again, so a wrong pick repeats the question.
		rootView.postDelayed(new RepeatStepRunnable(this), 1500);
	}
	
	/**
	 * Play the standard feedback for a correct (successful) selection.
	 */
	public void playCorrectSound() {
		Sounds.getSound(8).play(4, null);
	}
	
	final void showQuestion(){
		recognitionView.setChoiceSet(choiceList);
		// The listener is set before playing, so the question card's voice follows the prompt
		// clip. Needs recognitionView, so call only after initViews.
		Sounds.getSound(7).setOnCompletionListener(new RecognitionCompletionListener(this));
		Sounds.getSound(7).play(2, null);
	}
}
