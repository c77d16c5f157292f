/*
 * Builds the in-memory catalog of categories and cards once per process from three CSV assets. The
 * constructor runs loadAll, which reads categories before the vocabulary and animation rows so
 * that each card can find its category by id. Each card goes into allCards and cardsById and is
 * appended to its category. Made cards are also collected into extraCards and madeCards. Rows with
 * the wrong number of fields are skipped without notice, and IOExceptions from the category and
 * animation files are reported rather than thrown.
 */
package com.obmebex.flashcard.card2;

import com.obmebex.babyutil.asset.AssetLoader;
import com.obmebex.babyutil.error.ErrorReporter;
import com.obmebex.flashcard.makecard.MakeCardHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import common.app.core.AppContext;
import lib.common.text.TextReader;

/**
 * Catalog of cards.
 * 
 */
public class CardCatalog {

    /**
     * Created by the first getInstance call and then reused, so the CSV files are parsed at most
     * once per process.
     */
    private static CardCatalog instance;

    private List<Category> categories = new ArrayList<Category>();

    /**
     * Keys are the ids exactly as written in category.csv, but cards look them up after
     * lowercasing with Locale.US, so only lowercase ids here can ever receive cards.
     */
    private Hashtable<String, Category> categoriesById = new Hashtable<String, Category>();

    /**
     * A later row with the same id replaces the earlier entry here while allCards keeps both;
     * because animations load after vocabulary, an animation wins a shared id.
     */
    private Hashtable<String, Card> cardsById = new Hashtable<String, Card>();

    private List<Card> allCards = new ArrayList<Card>();

    /**
     * Only made cards that MakeCardHelper.isMakeable accepts; extraCards below holds every made
     * card.
     */
    private List<Card> madeCards = new ArrayList<Card>();

    private List<Card> extraCards = new ArrayList<Card>();

    /**
     * Gets the singleton instance of the card catalog.
     */
    public static CardCatalog getInstance() {
        if (instance == null) {
            instance = new CardCatalog();
        }
        return instance;
    }

    private CardCatalog() {
        loadAll();
    }

    public Card getCard(String id) {
        return cardsById.get(id);
    }

    public List<Category> getCategories() {
        return categories;
    }

    private void loadAll() {
        categories.clear();
        categoriesById.clear();
        allCards.clear();
        cardsById.clear();

        // Order matters: both card loaders attach cards through categoriesById, so loading
        // categories later would leave every category empty.
        loadCategories();
        loadVocabulary();
        loadAnimations();
    }

    private void loadCategories() {
        try {
            // Read all categories
            String data = TextReader.readAll(AppContext.getApplication().getAssets().open("data/category.csv"));
            String[] lines = data.split("\n");

            // Starts at 1 to skip the header row.
            for (int i = 1; i < lines.length; i++) {
                // Parse line in CSV file
                String[] parts = lines[i].split(",");
                // Exactly five fields are required, though the fifth is not read. Because
                // String.split drops trailing empty strings, a row whose fifth field is empty
                // yields four parts and is skipped.
                if (parts.length == 5) {
                    String id = parts[0];
                    String imagePath = parts[1];
                    String primaryName = parts[2];
                    String secondaryName = parts[3];

                    // Create the category
                    Category category = new Category(id, imagePath, primaryName, secondaryName);

                    // Register the category
                    categories.add(category);
                    categoriesById.put(id, category);
                }
            }
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }

    private void loadAnimations() {
        try {
            // Read all animations
            String data = TextReader.readAll(AppContext.getApplication().getAssets().open("data/animation.csv"));
            String[] lines = data.split("\n");

            for (int i = 1; i < lines.length; i++) {
                // Parse line in CSV file
                String[] parts = lines[i].split(",");
                // Seven fields are required. A non-numeric duration or frame number throws
                // NumberFormatException, which the IOException handler does not catch.
                if (parts.length == 7) {
                    String id = parts[0];
                    String primaryName = parts[1];
                    String secondaryName = parts[2];
                    String categoryId = parts[3];
                    String frameFile = parts[4];
                    String frameNumbersStr = parts[5];
                    // Milliseconds per frame, as passed to AnimationDrawable.addFrame by
                    // CardLoader.
                    int frameDuration = Integer.parseInt(parts[6]);

                    // Parse frame numbers
                    String[] frameNumbersParts = frameNumbersStr.split(":");
                    int[] frameNumbers = new int[frameNumbersParts.length];
                    for (int j = 0; j < frameNumbersParts.length; j++) {
                        frameNumbers[j] = Integer.parseInt(frameNumbersParts[j]);
                    }

                    // Create the card
                    AnimationCard animation = new AnimationCard(id, primaryName, secondaryName, frameFile,
                        frameNumbers, frameDuration);

                    // Register the card
                    allCards.add(animation);
                    cardsById.put(id, animation);

                    // Add card to category
                    Category category = categoriesById.get(categoryId.toLowerCase(Locale.US));
                    if (category != null) {
                        category.addCard(animation);
                    }
                }
            }
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }

    private void loadVocabulary() {
        // Read all cards
        String data = AssetLoader.readText("data/vocabulary.csv");
        // If readText returns null, no vocabulary cards are loaded and nothing is reported here.
        if (data != null) {
            String[] lines = data.split("\n");

            for (int i = 1; i < lines.length; i++) {
                // Parse line in CSV file
                String[] parts = lines[i].split(",");
                // The first four fields are required, and the effect and made-card flags are
                // optional. Boolean.parseBoolean is true only for "true" in any case, so a row
                // with four fields gives false for both.
                if (parts.length >= 4) {
                    String id = parts[0];
                    String primaryName = parts[1];
                    String secondaryName = parts[2];
                    String categoryId = parts[3];
                    boolean withEffect = parts.length >= 5 ? Boolean.parseBoolean(parts[4]) : false;
                    boolean madeCard = parts.length >= 6 ? Boolean.parseBoolean(parts[5]) : false;

                    // Create the card
                    Card card = new Card(id, primaryName, secondaryName, withEffect, madeCard);

                    // Register the card
                    allCards.add(card);
                    cardsById.put(id, card);

                    // If this is a user-made card, add to 'extra' list
                    if (madeCard) {
                        extraCards.add(card);
                        if (MakeCardHelper.isMakeable(card)) {
                            madeCards.add(card);
                        }
                    }

                    // Add card to category
                    Category category = categoriesById.get(categoryId.toLowerCase(Locale.US));
                    if (category != null) {
                        category.addCard(card);
                    }
                }
            }
        }
    }
}
