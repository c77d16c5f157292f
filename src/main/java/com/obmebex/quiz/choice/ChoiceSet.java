/*
 * Mutable holder of a question, its choice list and its answer; the list is kept as given, and
 * nothing checks that the answer is one of the choices, which ChoiceGridView matches by equals.
 */
package com.obmebex.quiz.choice;

import java.util.List;

/**
 * A question with its choices, one of which is the answer.
 */
public class ChoiceSet<Q, A> {
    private List<A> choices;
    private A answer;
    private Q question;

    public List<A> getChoices() {
        return choices;
    }

    public void setChoices(List<A> choices) {
        this.choices = choices;
    }

    public A getAnswer() {
        return answer;
    }

    public void setAnswer(A answer) {
        this.answer = answer;
    }

    public Q getQuestion() {
        return question;
    }

    public void setQuestion(Q question) {
        this.question = question;
    }
}
