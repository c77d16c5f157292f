/*
 * Tests the category grid after a fresh reset. start keeps the ActivityController, so a test can
 * change the profile or favourites and then pause and resume the screen to have it read them
 * again. The helpers turn a grid position into its cell, icon or label text. In the shipped data,
 * positions 3 to 5 hold the categories, 6 is an empty filler cell and 10 holds a level picture.
 * The tests cover the language of the labels, the looping music, the pressed grey picture and the
 * click targets. They also cover the strength bar after a clear and the star that shows only when
 * there are favourites.
 */
package com.obmebex.flashcard.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmebex.babyutil.asset.AssetLoader;
import com.obmebex.babyutil.sound.PlayerPool;
import com.obmebex.babyutil.sound.SoundCheck;
import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.FreshProcess;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.card.CardActivity;
import com.obmebex.flashcard.card2.CardCatalog;
import com.obmebex.flashcard.card2.Category;
import com.obmebex.flashcard.card2.Favourites;
import com.obmebex.flashcard.card2.ProfileHolder;
import com.obmebex.flashcard.lesson.LessonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryActivityTest {
    private static final String CLICK = "sound/system/effect/click.ogg";
    private ActivityController<CategoryActivity> controller;
    private CategoryActivity activity;

    @Before
    public void setUp() {
        FreshProcess.reset();
    }

    private void start() {
        controller = Robolectric.buildActivity(CategoryActivity.class).setup();
        activity = controller.get();
        idle(10);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View cell(int position) {
        GridView grid = (GridView) activity.findViewById(R.id.gridview_category);
        // getChildAt counts only the views on screen, so the adapter position is shifted by the
        // first visible one. A position off screen gives null.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private View icon(int position) {
        return cell(position).findViewById(R.id.icon);
    }

    private String text(int position, int id) {
        TextView view = (TextView) cell(position).findViewById(id);
        // A label that is not VISIBLE reads as empty, so the joined expectations below show no
        // text for it.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void gridRowsShowLevelThenTheCategoriesInTheLanguageAndMusicLoops() {
        // Language 2 shows Chinese in the main label and English in the secondary one, as the
        // checks on cells 3 to 5 show.
        AppSettings.getInstance().setLanguage(2);
        start();
        assertTrue(SoundCheck.playing(1, "sound/music/bg_category.ogg"));
        // Player 1 carries the music, and the category track loops on it.
        assertTrue(PlayerPool.getPlayer(1).isLooping());

        // Position 0 hides its label entirely (GONE), while filler position 6 keeps the space
        // (INVISIBLE).
        assertEquals(View.GONE, cell(0).findViewById(R.id.text).getVisibility());
        // Row n shows level picture n.
        Bitmap level2 = ((BitmapDrawable) ((ImageView) icon(10)).getDrawable()).getBitmap();
        // The two are separate Bitmap objects, so they are compared pixel by pixel with sameAs.
        assertTrue(level2.sameAs(AssetLoader.loadBitmap("image/category/2.png", null)));
        assertEquals("动物 Animals", text(3, R.id.text) + " " + text(3, R.id.text_secondary));
        assertEquals("水果 Fruit", text(4, R.id.text) + " " + text(4, R.id.text_secondary));
        assertEquals("家人 Family", text(5, R.id.text) + " " + text(5, R.id.text_secondary));
        assertEquals(View.INVISIBLE, cell(6).findViewById(R.id.text).getVisibility());
        // Position 6 has no category, so its icon is the transparent colour resource.
        assertEquals(android.R.color.transparent, shadowOf(((ImageView) icon(6)).getDrawable()).getCreatedFromResId());

        // The picture turns grey while pressed.
        ImageView animals = (ImageView) icon(3);
        // getCurrent gives the drawable for the view's present state; after setPressed it is a
        // different bitmap.
        Bitmap normal = ((BitmapDrawable) animals.getDrawable().getCurrent()).getBitmap();
        animals.setPressed(true);
        Bitmap pressed = ((BitmapDrawable) animals.getDrawable().getCurrent()).getBitmap();
        assertNotSame(normal, pressed);
        int pixel = pressed.getPixel(pressed.getWidth() / 2, pressed.getHeight() / 2);
        // Equal red, green and blue at the centre means grey. The unpressed centre must differ in
        // red and blue, so the check cannot pass on a picture that was grey to begin with.
        assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
        int colour = normal.getPixel(normal.getWidth() / 2, normal.getHeight() / 2);
        assertTrue(Color.red(colour) != Color.blue(colour));
    }

    @Test
    public void aCategoryWithCardsOpensItsLessonAndOneWithoutOpensNothing() {
        // The added category has no cards. It follows the three shipped ones, so it appears in the
        // grid as position 6, clicked below.
        CardCatalog.getInstance().getCategories().add(new Category("empty", "empty", "Empty", "空"));
        start();
        icon(4).performClick();
        idle(10);
        assertTrue(SoundCheck.poolPlayed(CLICK));
        Intent lesson = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), lesson.getComponent().getClassName());
        // Position 4 is fruit, at index 1 in the category list: the extra carries the list index,
        // not the grid position.
        assertEquals(1, lesson.getIntExtra("bundle_category_index", -1));
        assertEquals(R.anim.activity_fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        icon(6).performClick();
        // Nothing is started for a category without cards, so no intent is recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLevelCellShakes() {
        start();
        icon(10).performClick();
        // The click sets a view animation on the level icon; only its presence is checked.
        assertNotNull(icon(10).getAnimation());
    }

    @Test
    public void theStrengthBarShowsOnceTheLessonIsClearedAndTellsItsLevel() {
        start();
        View bar = cell(3).findViewById(R.id.bar);
        assertEquals(View.INVISIBLE, bar.getVisibility());

        ProfileHolder.getProfile().markSeen("animals");
        ProfileHolder.getProfile().incrementCount("animals");
        // The profile changes after start, so pause and resume are needed for the screen to read
        // them and rebuild its cells.
        controller.pause().resume();
        idle(10);
        // The cell is looked up again because the rebuild may give the grid new child views.
        bar = cell(3).findViewById(R.id.bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(R.drawable.ic_strength_bar_4,
                shadowOf(((ImageView) bar).getDrawable()).getCreatedFromResId());
        bar.performClick();
        // Clicking the bar shows the message that matches its level.
        assertEquals(activity.getString(R.string.message_memory_bar_4), ShadowToast.getTextOfLatestToast());
        // Fruit has not been cleared, so its bar stays hidden.
        assertEquals(View.INVISIBLE, cell(4).findViewById(R.id.bar).getVisibility());
    }

    @Test
    public void backClicksAndReturnsHome() {
        start();
        activity.findViewById(R.id.btn_back).performClick();
        idle(10);
        assertTrue(SoundCheck.poolPlayed(CLICK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStarShowsOnlyWithFavouritesAndOpensTheViewer() {
        start();
        View star = activity.findViewById(R.id.btn_star);
        // With no favourites the star is hidden but keeps its space.
        assertEquals(View.INVISIBLE, star.getVisibility());

        Favourites.getInstance().addFavourite(CardCatalog.getInstance().getCard("cat"));
        controller.pause().resume();
        // Resume reads the favourites again. The star is the same view object, so the reference
        // taken before still sees the change.
        assertEquals(View.VISIBLE, star.getVisibility());
        star.performClick();
        assertEquals(CardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
