/*
 * Tests the favourites viewer, with cat and then dog added to fresh Favourites before each test.
 * start builds CardActivity and runs the looper for 10 ms. The helpers read the pager, the name on
 * its current page and the star's drawable resource. The tests cover paging with its spoken names
 * and briefly disabled buttons, and the star toggle, which hides while a page is dragged. They
 * also cover the label font chosen by locale, and favourites and profile data read back after a
 * reset.
 */
package com.obmebex.flashcard.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.babyutil.sound.SoundCheck;
import com.obmebex.flashcard.Fonts;
import com.obmebex.flashcard.FreshProcess;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card2.Card;
import com.obmebex.flashcard.card2.CardCatalog;
import com.obmebex.flashcard.card2.Favourites;
import com.obmebex.flashcard.card2.ProfileHolder;
import com.obmebex.flashcard.card2.UserProfile;
import com.obmebex.flashcard.lesson.card.LessonCardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {
    private CardActivity activity;

    @Before
    public void setUp() {
        // The reset comes first so the two favourites go into new Favourites. Cat is added before
        // dog and the newest shows first, so page 0 is dog.
        FreshProcess.reset();
        Favourites.getInstance().addFavourite(card("cat"));
        Favourites.getInstance().addFavourite(card("dog"));
    }

    private static Card card(String id) {
        return CardCatalog.getInstance().getCard(id);
    }

    private void start() {
        activity = Robolectric.buildActivity(CardActivity.class).setup().get();
        // Ten milliseconds lets posted start-up work run while staying short of the 500 ms after
        // which the first page speaks.
        idle(10);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    private String shownName() {
        // The page is taken from the adapter's current view rather than by child index, since the
        // pager can also hold neighbouring pages.
        LessonCardView page = ((CardPagerAdapter) pager().getAdapter()).getCurrentView();
        return ((TextView) page.findViewById(R.id.content_primary_text)).getText().toString();
    }

    private int star() {
        ImageView star = (ImageView) activity.findViewById(R.id.btn_star);
        // The drawable's source resource tells on from off. A star that is not VISIBLE gives 0, so
        // one value covers hidden, on and off.
        return star.getVisibility() == View.VISIBLE ? shadowOf(star.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void pagesThroughTheFavouritesNewestFirstSpeakingEachCard() {
        start();
        View previous = activity.findViewById(R.id.btn_previous);
        View next = activity.findViewById(R.id.btn_next);
        assertEquals(2, pager().getAdapter().getCount());
        // The shown name ends in a space, so the expected strings keep it.
        assertEquals("Dog ", shownName());
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(R.drawable.ic_star_on, star());
        // The first page speaks after 500 ms.
        assertTrue(SoundCheck.givenToPlayers("sound/voice/card/en/dog.ogg").isEmpty());
        idle(500);
        assertEquals(1, SoundCheck.givenToPlayers("sound/voice/card/en/dog.ogg").size());

        next.performClick();
        idle(10);
        assertTrue(SoundCheck.poolPlayed("sound/system/effect/click.ogg"));
        // After a move the button stays disabled; the checks after idle(500) show it enabled
        // again.
        assertFalse(next.isEnabled());
        assertEquals(1, pager().getCurrentItem());
        assertEquals("Cat ", shownName());
        // Unlike the first page, a page reached with a button has its voice handed to a player
        // within 10 ms.
        assertEquals(1, SoundCheck.givenToPlayers("sound/voice/card/en/cat.ogg").size());
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
        idle(500);
        assertTrue(next.isEnabled());

        previous.performClick();
        idle(10);
        assertFalse(previous.isEnabled());
        assertEquals(0, pager().getCurrentItem());
        idle(500);
        assertTrue(previous.isEnabled());
        // Coming back to dog hands its voice over a second time, so the count goes from 1 to 2.
        assertEquals(2, SoundCheck.givenToPlayers("sound/voice/card/en/dog.ogg").size());
    }

    @Test
    public void theStarTogglesThePagesCardAndHidesWhileAPageIsDragged() {
        start();
        // Dog is the shown card, so the first click removes it from favourites and the second adds
        // it back.
        activity.findViewById(R.id.btn_star).performClick();
        idle(10);
        assertFalse(Favourites.getInstance().isFavourite(card("dog")));
        assertEquals(activity.getString(R.string.message_remove_favourite), ShadowToast.getTextOfLatestToast());
        assertTrue(SoundCheck.poolPlayed("sound/system/effect/ding.ogg"));
        assertEquals(R.drawable.ic_star_off, star());
        activity.findViewById(R.id.btn_star).performClick();
        assertTrue(Favourites.getInstance().isFavourite(card("dog")));
        assertEquals(activity.getString(R.string.message_add_favourite), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_star_on, star());

        long now = SystemClock.uptimeMillis();
        // A drag from x 300 to x 150 at the same height. The star hides as soon as the pager sees
        // the moves, before the finger lifts.
        pager().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        pager().dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 250, 200, 0));
        pager().dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 150, 200, 0));
        assertEquals(0, star());
        pager().dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 150, 200, 0));
        // A second of looper time lets the pager settle, after which the star shows again with
        // either drawable.
        idle(1000);
        assertTrue(star() != 0);
    }

    @Test
    public void theLabelFollowsTheLocaleAndBackReturns() {
        Locale locale = Locale.getDefault();
        try {
            // Each start reads the default locale, so Locale.CHINA and then Locale.US give the
            // same label the Chinese font and then the comic font.
            Locale.setDefault(Locale.CHINA);
            start();
            assertSame(Fonts.cnFont, ((TextView) activity.findViewById(R.id.label_favourites)).getTypeface());
            Locale.setDefault(Locale.US);
            start();
            assertSame(Fonts.comicFont, ((TextView) activity.findViewById(R.id.label_favourites)).getTypeface());
        } finally {
            // The default locale is shared by the whole JVM, so it is put back even when an
            // assertion fails.
            Locale.setDefault(locale);
        }
        // Back acts on the activity built last, the one started under Locale.US.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouritesAndProfileAreReadBackAfterARestart() {
        UserProfile profile = ProfileHolder.getProfile();
        profile.markSeen("fruit");
        profile.incrementCount("fruit");
        // save writes the profile out. The reset then drops every in-memory copy, so the checks
        // below can pass only from what was stored.
        profile.save();
        Long seen = profile.getLastSeen("fruit");
        FreshProcess.reset();
        assertTrue(Favourites.getInstance().isFavourite(card("cat")));
        // Position 0 is dog, the card added last, so the order of favourites also survives the
        // restart.
        assertEquals(card("dog"), Favourites.getInstance().buildCategory().getCard(0));
        assertEquals(Integer.valueOf(1), ProfileHolder.getProfile().getCount("fruit"));
        assertEquals(seen, ProfileHolder.getProfile().getLastSeen("fruit"));
    }
}
