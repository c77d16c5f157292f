/*
 * Checks the catalog shipped with the app, after a fresh reset. The first test covers category and
 * card order, that each card's image asset opens and its voices are available, and the flags for
 * effect, made and animation cards. The second loads the bird's frame animation through CardLoader
 * and checks the length of each frame and which frames share a drawable.
 */
package com.obmebex.flashcard.card2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;

import com.obmebex.flashcard.FreshProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import common.app.core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class CardCatalogTest {
    @Before
    public void setUp() {
        FreshProcess.reset();
    }

    @Test
    public void shippedCatalogLoadsCategoriesCardsFlagsAndAnimation() throws Exception {
        CardCatalog catalog = CardCatalog.getInstance();
        List<String> categoryIds = new ArrayList<String>();
        for (Category category : catalog.getCategories()) {
            categoryIds.add(category.getId());
            List<String> cardIds = new ArrayList<String>();
            for (Card card : category.getCards()) {
                cardIds.add(card.getId());
                // open throws when the image asset is missing, failing the test. The stream is
                // closed at once, since only its presence matters.
                AppContext.getApplication().getAssets().open(card.getImagePath()).close();
                assertTrue(card.getVoiceEn().isAvailable() && card.getVoiceZh().isAvailable());
                // Only cards where hasEffect is true are asked for an effect sound.
                assertTrue(!card.hasEffect() || card.getEffectSound().isAvailable());
            }
            // A lesson step needs four different cards of the category.
            assertTrue(new HashSet<String>(cardIds).size() >= 4);
            if (category.getId().equals("animals")) {
                assertEquals("[cat, dog, cow, duck, bird]", cardIds.toString());
            }
        }
        assertEquals("[animals, fruit, family]", categoryIds.toString());
        assertEquals("Animals", catalog.getCategories().get(0).getName());
        assertTrue(catalog.getCard("cat").hasEffect());
        // Apple is a plain card: it has no effect and is not a made card.
        assertFalse(catalog.getCard("apple").hasEffect() || catalog.getCard("apple").isMadeCard());
        assertTrue(catalog.getCard("mum").isMadeCard());
        assertTrue(catalog.getCard("bird") instanceof AnimationCard);
    }

    @Test
    public void animationCardHasOneFramePerNumberAndHoldsTheFirst() {
        AnimationCard bird = (AnimationCard) CardCatalog.getInstance().getCard("bird");
        AnimationDrawable animation = CardLoader.loadAnimation(bird, null);
        assertNotNull(animation);
        // Frames 1:2:3:2 at 150 ms each; the first is held 200 ms longer.
        assertEquals(4, animation.getNumberOfFrames());
        assertEquals(350, animation.getDuration(0));
        assertEquals(150, animation.getDuration(1));
        assertEquals(150, animation.getDuration(3));
        // Frames 1 and 3 both show picture 2, and assertSame shows that one drawable is reused for
        // both rather than loaded twice.
        assertSame(animation.getFrame(1), animation.getFrame(3));
    }
}
