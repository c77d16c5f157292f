/*
 * Builds per-card file names in the app's external files folder and answers from it whether making
 * or resetting a card is possible; the folder is looked up afresh on every call.
 */
package com.obmebex.flashcard.makecard;

import com.obmebex.flashcard.card2.Card;

import java.io.File;

import common.app.core.AppContext;

/**
 * Files of the cards the user makes: a made card shows the user's picture once its made-card file
 * exists. The files lie in the app's external files folder.
 */
public class MakeCardHelper {

    /**
     * Made cards need the external files folder, where the pictures are kept.
     */
    public static boolean isEnabled() {
        return getFolder() != null;
    }

    public static boolean isMakeable(Card card) {
        return card.isMadeCard() && isEnabled();
    }

    /**
     * A card can be reset when the user has given it a picture.
     */
    public static boolean canReset(Card card) {
        // isEnabled runs first, so exists() is only tried when the folder was found.
        return isEnabled() && getMadeCardFile(card).exists();
    }

    public static File getMadeCardFile(Card card) {
        // For a card with id 12 this gives card_12.jpg, and getCaptureFile gives capture_12.jpg.
        return new File(getFolder(), "card_" + card.getId() + ".jpg");
    }

    public static File getCaptureFile(Card card) {
        return new File(getFolder(), "capture_" + card.getId() + ".jpg");
    }

    /**
     * The crop writes the picture the card then shows.
     */
    public static File getCropFile(Card card) {
        return getMadeCardFile(card);
    }

    private static File getFolder() {
        // Null when external storage isn't available.
        return AppContext.getApplication().getExternalFilesDir(null);
    }
}
