/*
 * Tests a lesson in the fruit category, started through the Lessons helper after a fresh reset.
 * Each of the four fruit cards gives two steps, a card step and then a puzzle or recognition quiz,
 * so a lesson has eight. progress reads the weights of the spaces on either side of the profile
 * picture as done/left. The tests walk the steps, toggle a favourite and recreate the activity
 * mid-lesson. They also finish the lesson, checking that the clear is stored and shown on the
 * category grid, and catch the play event handed to the analytics library on pause.
 */
package com.obmebex.flashcard.lesson;

import static com.obmebex.flashcard.lesson.Lessons.idle;
import static com.obmebex.flashcard.lesson.Lessons.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmebex.babyutil.sound.SoundCheck;
import com.obmebex.flashcard.FreshProcess;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.CardCatalog;
import com.obmebex.flashcard.card2.Favourites;
import com.obmebex.flashcard.card2.ProfileHolder;
import com.obmebex.flashcard.category.CategoryActivity;
import com.obmebex.flashcard.lesson.card.LessonCardFragment;
import com.obmebex.flashcard.lesson.puzzle.LessonPuzzleFragment;
import com.obmebex.flashcard.lesson.recognition.RecognitionFragment;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import lib.common.app.PersistentStorage;

@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest {
    /**
     * Index of fruit in the category list, which the lesson is started with.
     */
    private static final int FRUIT = 1;
    private ActivityController<LessonActivity> controller;
    private LessonActivity lesson;

    @Before
    public void setUp() {
        FreshProcess.reset();
        controller = Lessons.start(FRUIT);
        lesson = controller.get();
    }

    /** The weights of the spaces before and after the profile picture on the rope. */
    private String progress() {
        return weight(R.id.space_done) + "/" + weight(R.id.space_left);
    }

    private int weight(int id) {
        return (int) ((LinearLayout.LayoutParams) lesson.findViewById(id).getLayoutParams()).weight;
    }

    private int star() {
        ImageView star = (ImageView) lesson.findViewById(R.id.btn_star);
        return star.getVisibility() == View.VISIBLE ? shadowOf(star.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void eachCardGivesACardStepThenAQuizWithProgressAndTheStarOnCardStepsOnly() {
        String[] names = {"Apple ", "Banana ", "Orange ", "Grape "};
        for (int i = 0; i < 8; i++) {
            assertEquals(i, lesson.getUnitIndex());
            // Done and left always add up to 8: step 0 gives 0/8 and step 5 gives 5/3.
            assertEquals(i + "/" + (8 - i), progress());
            if (i % 2 == 0) {
                assertTrue(step(lesson) instanceof LessonCardFragment);
                // Even steps show card i / 2; step 4, for example, shows Orange.
                assertEquals(names[i / 2], ((TextView) lesson.findViewById(R.id.content_primary_text)).getText());
                assertEquals(R.drawable.ic_star_off, star());
            } else {
                // Odd steps are a quiz of either kind, and the star is hidden on them.
                assertTrue(step(lesson) instanceof LessonPuzzleFragment || step(lesson) instanceof RecognitionFragment);
                assertEquals(0, star());
            }
            // advanceStep moves on without the quiz being solved; the short idle lets the new step
            // attach.
            lesson.advanceStep();
            idle(10);
        }
    }

    @Test
    public void theStarTogglesTheCardsFavouriteAndBackLeaves() {
        lesson.findViewById(R.id.btn_star).performClick();
        idle(10);
        // The first step is the apple card, so the star acts on apple.
        assertTrue(Favourites.getInstance().isFavourite(CardCatalog.getInstance().getCard("apple")));
        assertEquals(lesson.getString(R.string.message_add_favourite), ShadowToast.getTextOfLatestToast());
        assertTrue(SoundCheck.poolPlayed("sound/system/effect/ding.ogg"));
        assertEquals(R.drawable.ic_star_on, star());
        lesson.findViewById(R.id.btn_star).performClick();
        assertFalse(Favourites.getInstance().isFavourite(CardCatalog.getInstance().getCard("apple")));
        assertEquals(R.drawable.ic_star_off, star());

        lesson.findViewById(R.id.btn_back).performClick();
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void theStepReachedSurvivesARecreate() {
        lesson.advanceStep();
        lesson.advanceStep();
        idle(10);
        // recreate destroys the activity and builds a new one from its saved state, so the
        // controller's new instance must be fetched again.
        controller.recreate();
        lesson = controller.get();
        idle(10);
        // Two steps in, the lesson is at its second card step, Banana.
        assertEquals(2, lesson.getUnitIndex());
        assertTrue(step(lesson) instanceof LessonCardFragment);
        assertEquals("Banana ", ((TextView) lesson.findViewById(R.id.content_primary_text)).getText());
    }

    @Test
    public void finishingRecordsTheClearApplaudsFliesAndClosesToTheStrengthBar() {
        for (int i = 0; i < 8; i++) {
            // The eight advances run without idling; the end-of-lesson work below is already done
            // when they return.
            lesson.advanceStep();
        }
        assertEquals("8/0", progress());
        assertEquals(Integer.valueOf(1), ProfileHolder.getProfile().getCount("fruit"));
        // The last-seen value is a time in milliseconds, set within the last second by the clear.
        assertTrue(System.currentTimeMillis() - ProfileHolder.getProfile().getLastSeen("fruit") < 1000);
        // The clear is written to storage under the English profile key, English being the default
        // language.
        assertTrue(PersistentStorage.exists("persistent_profile_en_v1"));
        assertEquals(1, SoundCheck.givenToPlayers("sound/system/effect/short_applause.ogg").size());
        assertNotNull(lesson.findViewById(R.id.img_cleared).getAnimation());
        assertNotNull(lesson.findViewById(R.id.img_balloon).getAnimation());
        assertFalse(lesson.isFinishing());
        // Robolectric runs a view animation to its end at the next frame.
        idle(10);
        assertTrue(lesson.isFinishing());

        // A new category screen reads the stored clear; position 4 is fruit, so its bar shows.
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        idle(10);
        GridView grid = (GridView) categories.findViewById(R.id.gridview_category);
        assertEquals(View.VISIBLE, grid.getChildAt(4).findViewById(R.id.bar).getVisibility());
    }

    /** Keeps the last event that the statistics library is handed. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * The fields are static so the test can read what the last call received. They outlive a
         * test, which is why the test clears event first.
         */
        static String event;
        static Map<String, String> attributes;
        static int duration;

        @Implementation
        protected static void onEventValue(Context context, String id, Map<String, String> map, int value) {
            event = id;
            attributes = map;
            duration = value;
        }
    }

    @Test
    @Config(shadows = ShadowMobclickAgent.class)
    public void pausingHandsThePlayEventToTheAnalytics() throws Exception {
        ShadowMobclickAgent.event = null;
        // Over a second of real time passes, so the reported duration is at least 1. The check
        // allows up to 4 for slow runs.
        Thread.sleep(1100);
        controller.pause();
        assertEquals("umeng_event_play", ShadowMobclickAgent.event);
        assertEquals("fruit", ShadowMobclickAgent.attributes.get("umeng_attribute_category_id"));
        assertEquals("en", ShadowMobclickAgent.attributes.get("umeng_attribute_language"));
        assertTrue(ShadowMobclickAgent.duration >= 1 && ShadowMobclickAgent.duration < 5);
    }
}
