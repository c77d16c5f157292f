/*
 * Abstract vertical LinearLayout that, on setChoiceSet, rebuilds itself as rows of centred cells,
 * each holding the subclass's choice view over its label view. Subclasses give the grid size and
 * the two views. Each choice view gets a tap listener that compares its choice with the set's
 * answer and calls the OnChoiceSelectListener. getAnswerView finds the answer's view by its index
 * in the choice list.
 */
package com.obmebex.quiz.choice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.obmebex.quiz.listener.OnChoiceSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the choices of a ChoiceSet out in rows and columns, each choice view above its label. A
 * tap on a choice view tells the listener whether that choice is the answer.
 */
public abstract class ChoiceGridView<Q, A> extends LinearLayout {
    private ChoiceSet<Q, A> choiceSet;
    /**
     * Choice views in the order of the shown choices, so an index into the choice list is an index
     * here.
     */
    private List<View> choiceViews = new ArrayList<View>();
    private OnChoiceSelectListener<A> listener;

    public ChoiceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public abstract View createLabelView(A choice);

    public abstract View createChoiceView(A choice);

    public abstract int getNumRows();

    public abstract int getNumColumns();

    public void setOnChoiceSelectListener(OnChoiceSelectListener<A> listener) {
        this.listener = listener;
    }

    public void setChoiceSet(ChoiceSet<Q, A> choiceSet) {
        this.choiceSet = choiceSet;
        // Old rows and views go first, so calling again replaces the grid.
        removeAllViews();
        choiceViews.clear();
        List<A> choices = choiceSet.getChoices();
        for (int row = 0; row < getNumRows(); row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setGravity(Gravity.CENTER);
            for (int column = 0; column < getNumColumns(); column++) {
                // Example: 2 rows by 3 columns with 5 choices: row 1, column 2 gives index 5,
                // which is skipped, so the second row holds two cells; choices past rows times
                // columns are never shown.
                int index = row * getNumColumns() + column;
                if (index < choices.size()) {
                    A choice = choices.get(index);
                    LinearLayout cell = new LinearLayout(getContext());
                    cell.setOrientation(VERTICAL);
                    cell.setGravity(Gravity.CENTER_HORIZONTAL);
                    View choiceView = createChoiceView(choice);
                    choiceView.setOnClickListener(new ChoiceTapListener(choice));
                    choiceViews.add(choiceView);
                    cell.addView(choiceView);
                    cell.addView(createLabelView(choice));
                    rowLayout.addView(cell);
                }
            }
            addView(rowLayout);
        }
    }

    /**
     * The view of the answer choice, or null when no set holds the answer.
     */
    public View getAnswerView() {
        int index = choiceSet.getChoices().indexOf(choiceSet.getAnswer());
        return index >= 0 ? choiceViews.get(index) : null;
    }

    private class ChoiceTapListener implements View.OnClickListener {
        private final A choice;

        ChoiceTapListener(A choice) {
            this.choice = choice;
        }

        @Override
        public void onClick(View view) {
            // The listener field is read at tap time, so it may be set before or after
            // setChoiceSet; without one, taps do nothing.
            if (listener == null) {
                return;
            }
            if (choice.equals(choiceSet.getAnswer())) {
                listener.onCorrectChoice(choice, view);
            } else {
                listener.onWrongChoice(choice, view);
            }
        }
    }
}
