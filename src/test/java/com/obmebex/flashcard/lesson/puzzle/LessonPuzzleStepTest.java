/*
 * Robolectric tests of the puzzle quiz step in category 1: a three-by-three grid of choice cards
 * in which every tile holding the answer card must be found. Helpers draw the puzzle view into a
 * bitmap and read Robolectric's drawing description to count check marks, tap tiles at centres
 * worked out from the drawn size, and count hearts whose bitmap came from the on drawable. setUp
 * restarts lessons until the quiz step happens to be a puzzle, then keeps its fragment and puzzle
 * set.
 */
package com.obmebex.flashcard.lesson.puzzle;

import static com.obmebex.flashcard.lesson.Lessons.idle;
import static com.obmebex.flashcard.lesson.Lessons.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmebex.babyutil.sound.SoundCheck;
import com.obmebex.flashcard.FreshProcess;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.CardCatalog;
import com.obmebex.flashcard.lesson.LessonActivity;
import com.obmebex.flashcard.lesson.Lessons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LessonPuzzleStepTest {
    private LessonActivity lesson;
    private LessonPuzzleFragment puzzleStep;
    private PuzzleSet puzzle;

    @Before
    public void setUp() {
        FreshProcess.reset();
        lesson = Lessons.startAtQuiz(1, LessonPuzzleFragment.class);
        puzzleStep = (LessonPuzzleFragment) step(lesson);
        puzzle = puzzleStep.puzzle;
    }

    /** Draws the grid as the screen does, and tells what was drawn. */
    private String drawn() {
        View view = lesson.findViewById(R.id.puzzle);
        // The bitmap matches the view's laid-out size, so drawing into it runs the same code the
        // screen uses.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        return shadowOf(screen).getDescription();
    }

    private int checkMarks() {
        // Each check mark drawn adds one mention of its drawable to the description; splitting on
        // it and taking one away counts them, so three pieces mean two marks.
        return drawn().split("drawable/ic_checkmark_2").length - 1;
    }

    /** A touch on the tile, drawn first as on the screen, where the tile size is worked out. */
    private void tap(int tile) {
        drawn();
        View view = lesson.findViewById(R.id.puzzle);
        // Tiles are square, a third of the shorter side; in a 900 by 1200 view each is 300, so
        // tile 5 (row 1, column 2) is touched at 750, 450.
        int size = Math.min(view.getWidth(), view.getHeight()) / 3;
        float x = (tile % 3) * size + size / 2f;
        float y = (tile / 3) * size + size / 2f;
        long now = SystemClock.uptimeMillis();
        // A down then an up at the same point and time make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private int heartsOn() {
        LinearLayout hearts = (LinearLayout) lesson.findViewById(R.id.progress);
        int on = 0;
        for (int i = 0; i < hearts.getChildCount(); i++) {
            ImageView heart = (ImageView) hearts.getChildAt(i);
            // A heart counts as on when its bitmap was made from ic_heart_on.
            if (shadowOf(((BitmapDrawable) heart.getDrawable()).getBitmap())
                    .getCreatedFromResId() == R.drawable.ic_heart_on) {
                on++;
            }
        }
        return on;
    }

    @Test
    public void findingEveryAnswerTileFillsTheHeartsAndMovesOn() {
        Card answer = puzzle.getAnswer();
        // Nine tiles, two to four of them the answer, and one heart per answer tile.
        assertEquals(9, puzzle.getChoices().size());
        assertTrue(puzzle.getAnswerCount() >= 2 && puzzle.getAnswerCount() <= 4);
        assertEquals(puzzle.getAnswerCount(), ((LinearLayout) lesson.findViewById(R.id.progress)).getChildCount());
        String voice = "sound/voice/card/en/" + answer.getId() + ".ogg";
        // The prompt and the answer's English voice must be the last two of these sounds given to
        // players.
        List<String> played = SoundCheck.givenToPlayers("sound/system/voice/en/where_is_the.ogg", voice);
        assertEquals("[sound/system/voice/en/where_is_the.ogg, " + voice + "]",
                played.subList(played.size() - 2, played.size()).toString());

        int wrong = 0;
        // Finds the first tile that is not the answer; with at most four answer tiles among nine,
        // one always exists.
        while (puzzle.getChoices().get(wrong) == answer) {
            wrong++;
        }
        assertEquals(0, checkMarks());
        // A wrong tap plays du but lights no heart and adds no mark.
        tap(wrong);
        idle(10);
        assertTrue(SoundCheck.poolPlayed("sound/system/effect/du.ogg"));
        assertEquals(0, heartsOn());

        int found = 0;
        for (int tile = 0; tile < 9; tile++) {
            if (puzzle.getChoices().get(tile) == answer) {
                tap(tile);
                // Each answer tile is tapped twice yet adds just one heart and one mark, so a
                // repeat tap on a found tile counts for nothing.
                tap(tile);
                assertEquals(++found, heartsOn());
                assertEquals(found, checkMarks());
            }
        }
        idle(10);
        assertTrue(SoundCheck.poolPlayed("sound/system/effect/ding.ogg"));
        // The lesson stays on unit 1 until between 1400 and 1500 ms after the last find, then
        // moves to unit 2.
        assertEquals(1, lesson.getUnitIndex());
        idle(1400);
        assertEquals(1, lesson.getUnitIndex());
        idle(100);
        assertEquals(2, lesson.getUnitIndex());
    }

    @Test
    public void bindingAgainStartsTheNewPuzzleWithNothingFound() {
        Card answer = puzzle.getAnswer();
        tap(puzzle.getChoices().indexOf(answer));
        assertEquals(1, checkMarks());
        // Binding again builds a new puzzle set; the earlier check mark and hearts are gone and
        // finds count from zero.
        puzzleStep.bind(answer, CardCatalog.getInstance().getCategories().get(1));
        assertEquals(0, checkMarks());
        assertEquals(0, heartsOn());
        tap(puzzleStep.puzzle.getChoices().indexOf(answer));
        assertEquals(1, heartsOn());
    }

    @Test
    public void tapsOnTheNamesPlayTheAnswersVoices() {
        String zh = "sound/voice/card/zh/" + puzzle.getAnswer().getId() + ".ogg";
        String en = "sound/voice/card/en/" + puzzle.getAnswer().getId() + ".ogg";
        int zhBefore = SoundCheck.givenToPlayers(zh).size();
        int enBefore = SoundCheck.givenToPlayers(en).size();
        // Counts are compared with their values before the taps because the prompt has already
        // played the English voice once.
        puzzleStep.secondaryText.performClick();
        assertEquals(zhBefore + 1, SoundCheck.givenToPlayers(zh).size());
        puzzleStep.primaryText.performClick();
        assertEquals(enBefore + 1, SoundCheck.givenToPlayers(en).size());
    }
}
