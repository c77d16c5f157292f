/*
 * Base for every lesson step screen. LessonActivity creates a subclass and passes it the card and
 * category through bind.
 */
package com.obmebex.flashcard.lesson;

import android.support.v4.app.Fragment;

import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.Category;

public abstract class LessonStepFragment extends Fragment {
    public abstract void bind(Card item, Category category);
}
