/*
 * ChoiceGridView calls exactly one of these per tap, passing the tapped choice view.
 */
package com.obmebex.quiz.listener;

import android.view.View;

/**
 * Told which choice the user tapped, with the view that shows it.
 */
public interface OnChoiceSelectListener<A> {
    public void onWrongChoice(A choice, View view);

    public void onCorrectChoice(A choice, View view);
}
