/*
 * Robolectric tests of the card step a lesson opens on, using category 0, whose first card is the
 * cat. They cover picture sizing, names in two languages, voice-then-effect playback, taps on the
 * picture, names and buttons, the next button, and an animated card further on. Each test starts
 * from a reset process and a fresh lesson, and reads played sounds through SoundCheck limited to
 * the cat's three sound paths.
 */
package com.obmebex.flashcard.lesson.card;

import static com.obmebex.flashcard.lesson.Lessons.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.babyutil.sound.SoundCheck;
import com.obmebex.flashcard.FreshProcess;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.lesson.LessonActivity;
import com.obmebex.flashcard.lesson.Lessons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class LessonCardStepTest {
    /**
     * The three sounds the cat card can play, its English and Chinese voices and its effect;
     * played() watches only these.
     */
    private static final String VOICE = "sound/voice/card/en/cat.ogg";
    private static final String ALT_VOICE = "sound/voice/card/zh/cat.ogg";
    private static final String EFFECT = "sound/effect/cat.ogg";
    private LessonActivity lesson;

    @Before
    public void setUp() {
        FreshProcess.reset();
        lesson = Lessons.start(0).get();
    }

    /**
     * Lists which of the three cat sounds reached players, shortened so that the voices read
     * en/cat.ogg or zh/cat.ogg and the effect reads effect/cat.ogg; after the voice and effect it
     * gives [en/cat.ogg, effect/cat.ogg].
     */
    private String played() {
        return SoundCheck.givenToPlayers(VOICE, ALT_VOICE, EFFECT).toString().replace("sound/voice/card/", "")
                .replace("sound/effect/", "effect/");
    }

    @Test
    public void theCardShowsItsPictureAndNamesAndSpeaksThenPlaysItsEffect() {
        ImageView picture = (ImageView) lesson.findViewById(R.id.content_image);
        Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // The picture's layout width must equal the bitmap's longer side; for a 300 by 200 bitmap
        // that is 300.
        assertEquals(picture.getLayoutParams().width, Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Names are compared with their trailing space, exactly as the views hold them.
        assertEquals("Cat ", ((TextView) lesson.findViewById(R.id.content_primary_text)).getText());
        assertEquals("猫 ", ((TextView) lesson.findViewById(R.id.content_secondary_text)).getText());
        // Right after start only the voice has played; the effect follows within 250 ms.
        assertEquals("[en/cat.ogg]", played());
        idle(250);
        assertEquals("[en/cat.ogg, effect/cat.ogg]", played());
    }

    @Test
    public void aTapOnThePictureShakesItAndPlaysTheSoundsUnlessTheyArePlaying() {
        View picture = lesson.findViewById(R.id.content_image);
        picture.performClick();
        assertNotNull(picture.getAnimation());
        assertEquals("[en/cat.ogg]", played());
        // The wait lets the first voice and effect finish, so the second tap counts and the list
        // ends with a second voice and effect pair.
        idle(1000);
        picture.performClick();
        idle(1000);
        assertEquals("[en/cat.ogg, effect/cat.ogg, en/cat.ogg, effect/cat.ogg]", played());
    }

    @Test
    public void aTapOnANamePlaysThatLanguagesVoiceAndShakesIt() {
        // Waiting first lets the opening voice and effect finish before the names are tapped.
        idle(1000);
        lesson.findViewById(R.id.content_secondary_text).performClick();
        assertNotNull(lesson.findViewById(R.id.content_secondary_text).getAnimation());
        assertTrue(played().endsWith("zh/cat.ogg]"));
        lesson.findViewById(R.id.content_primary_text).performClick();
        assertNotNull(lesson.findViewById(R.id.content_primary_text).getAnimation());
        assertTrue(played().endsWith("en/cat.ogg]"));
    }

    @Test
    public void theEffectButtonShowsForACardWithAnEffectAndPlaysIt() {
        idle(1000);
        View effect = lesson.findViewById(R.id.button_sound_effect);
        assertEquals(View.VISIBLE, effect.getVisibility());
        effect.performClick();
        // The opening effect plus the tapped one leave two effects at the end of the list.
        assertTrue(played().endsWith("effect/cat.ogg, effect/cat.ogg]"));
        assertEquals(View.INVISIBLE, lesson.findViewById(R.id.button_customize).getVisibility());

        // Category 1's first card has no effect, so its button stays invisible; category 2's first
        // card shows the customize button that the cat card hides.
        LessonActivity fruit = Lessons.start(1).get();
        assertEquals(View.INVISIBLE, fruit.findViewById(R.id.button_sound_effect).getVisibility());
        LessonActivity family = Lessons.start(2).get();
        assertEquals(View.VISIBLE, family.findViewById(R.id.button_customize).getVisibility());
    }

    @Test
    public void nextClicksMovesOnAndIsOffForAMoment() {
        View next = lesson.findViewById(R.id.btn_next);
        next.performClick();
        // Next turns off at once, and the lesson already reads unit 1; the click sound reaches the
        // pool only after 10 ms of idling.
        assertFalse(next.isEnabled());
        assertEquals(1, lesson.getUnitIndex());
        idle(10);
        assertTrue(SoundCheck.poolPlayed("sound/system/effect/click.ogg"));
    }

    @Test
    public void anAnimationCardReplaysItsFramesOnATap() {
        // Eight advanceStep calls reach the bird card, whose picture is an AnimationDrawable.
        for (int i = 0; i < 8; i++) {
            lesson.advanceStep();
        }
        idle(400);
        ImageView picture = (ImageView) lesson.findViewById(R.id.content_image);
        AnimationDrawable frames = (AnimationDrawable) picture.getDrawable();
        assertEquals("Bird ", ((TextView) lesson.findViewById(R.id.content_primary_text)).getText());
        // After 400 ms the frames have moved past the first one.
        assertNotSame(frames.getFrame(0), frames.getCurrent());
        picture.performClick();
        idle(10);
        // The tap restarts the animation, so 10 ms later it is running again from frame 0.
        assertTrue(frames.isRunning());
        assertSame(frames.getFrame(0), frames.getCurrent());
    }
}
