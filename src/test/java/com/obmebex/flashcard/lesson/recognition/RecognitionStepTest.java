/*
 * Robolectric tests of the recognition quiz step in category 1: four different cards in a
 * two-by-two grid, each above a label with its names, asked for by a spoken prompt. setUp restarts
 * lessons until the quiz step is a RecognitionFragment and keeps its grid. The tests cover the
 * layout and prompt, a right tap that praises and moves on, a wrong tap that crosses, then circles
 * the answer and asks again, and label taps that speak a card's names.
 */
package com.obmebex.flashcard.lesson.recognition;

import static com.obmebex.flashcard.lesson.Lessons.idle;
import static com.obmebex.flashcard.lesson.Lessons.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmebex.babyutil.sound.AssetSound;
import com.obmebex.babyutil.sound.SoundCheck;
import com.obmebex.flashcard.FreshProcess;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.lesson.LessonActivity;
import com.obmebex.flashcard.lesson.Lessons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecognitionStepTest {
    private LessonActivity lesson;
    private RecognitionFragment recognition;
    private ViewGroup grid;

    @Before
    public void setUp() {
        FreshProcess.reset();
        lesson = Lessons.startAtQuiz(1, RecognitionFragment.class);
        recognition = (RecognitionFragment) step(lesson);
        grid = (ViewGroup) lesson.findViewById(R.id.view_recognition);
    }

    /** The cell at row, column: the choice view above its label. */
    private ViewGroup cell(int index) {
        // Rows hold two cells each, so index 3 is row 1, column 1; a cell's first child is the
        // ChoiceItemView and its second the label.
        return (ViewGroup) ((ViewGroup) grid.getChildAt(index / 2)).getChildAt(index % 2);
    }

    private View wrongChoice() {
        // Returns the first choice whose card is not the answer; the error is thrown only if none
        // of the four differs.
        for (int i = 0; i < 4; i++) {
            if (((ChoiceItemView) cell(i).getChildAt(0)).getChoice() != recognition.choiceList.getAnswer()) {
                return cell(i).getChildAt(0);
            }
        }
        throw new AssertionError();
    }

    @Test
    public void fourDifferentCardsWithNamesAndThePromptThenTheQuestion() {
        List<Card> choices = recognition.choiceList.getChoices();
        // The set drops duplicates, so a size of four proves the four choices differ.
        assertEquals(4, new HashSet<Card>(choices).size());
        for (int i = 0; i < 4; i++) {
            Card card = ((ChoiceItemView) cell(i).getChildAt(0)).getChoice();
            assertEquals(choices.get(i), card);
            // A label's first child holds the English name; its second speaks the Chinese voice
            // when tapped.
            TextView name = (TextView) ((ViewGroup) cell(i).getChildAt(1)).getChildAt(0);
            assertEquals(card.getName(), name.getText());
        }
        String voice = "sound/voice/card/en/" + recognition.choiceList.getQuestion().getId() + ".ogg";
        // The prompt and the question card's English voice must be the last two of these sounds
        // given to players.
        List<String> played = SoundCheck.givenToPlayers("sound/system/voice/en/can_you_find_the.ogg", voice);
        assertEquals("[sound/system/voice/en/can_you_find_the.ogg, " + voice + "]",
                played.subList(played.size() - 2, played.size()).toString());
    }

    @Test
    public void theRightCardIsCheckedPraisedAndTheLessonMovesOn() {
        View answer = ((LessonRecognitionView) grid).getAnswerView();
        answer.performClick();
        assertEquals(View.VISIBLE, answer.findViewById(R.id.check_mark).getVisibility());
        // Collects the path of every praise voice, since any one may be picked; exactly one must
        // have reached a player.
        String[] praise = new String[Sounds.praiseVoices.length];
        for (int i = 0; i < praise.length; i++) {
            praise[i] = ((AssetSound) Sounds.praiseVoices[i]).getPath();
        }
        assertEquals(1, SoundCheck.givenToPlayers(praise).size());
        idle(10);
        assertTrue(SoundCheck.poolPlayed("sound/system/effect/ding.ogg"));
        // The lesson stays on unit 1 until between 1410 and 1510 ms after the tap, then moves to
        // unit 2.
        idle(1400);
        assertEquals(1, lesson.getUnitIndex());
        idle(100);
        assertEquals(2, lesson.getUnitIndex());
    }

    @Test
    public void aWrongCardIsCrossedThenTheRightOneCircledThenTheStepIsAskedAgain() {
        View wrong = wrongChoice();
        View answer = ((LessonRecognitionView) grid).getAnswerView();
        wrong.performClick();
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.cross_mark).getVisibility());
        idle(10);
        assertTrue(SoundCheck.poolPlayed("sound/system/effect/du.ogg"));
        // The circle around the right card appears between 740 and 750 ms after the wrong tap.
        idle(730);
        assertEquals(View.INVISIBLE, answer.findViewById(R.id.circle_mark).getVisibility());
        idle(10);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.circle_mark).getVisibility());
        idle(1500);
        // The lesson has not moved on: unit 1 now shows a new RecognitionFragment, so the step is
        // asked again.
        assertEquals(1, lesson.getUnitIndex());
        assertNotSame(recognition, step(lesson));
        assertTrue(step(lesson) instanceof RecognitionFragment);
    }

    @Test
    public void tapsOnALabelPlayThatCardsVoices() {
        Card card = ((ChoiceItemView) cell(0).getChildAt(0)).getChoice();
        ViewGroup label = (ViewGroup) cell(0).getChildAt(1);
        String zh = "sound/voice/card/zh/" + card.getId() + ".ogg";
        String en = "sound/voice/card/en/" + card.getId() + ".ogg";
        int zhBefore = SoundCheck.givenToPlayers(zh).size();
        int enBefore = SoundCheck.givenToPlayers(en).size();
        // Each tap adds exactly one play of the card's voice in that label's language.
        label.getChildAt(1).performClick();
        assertEquals(zhBefore + 1, SoundCheck.givenToPlayers(zh).size());
        label.getChildAt(0).performClick();
        assertEquals(enBefore + 1, SoundCheck.givenToPlayers(en).size());
    }
}
