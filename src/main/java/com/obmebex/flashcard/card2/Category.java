package com.obmebex.flashcard.card2;

import com.obmebex.flashcard.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * An individual category.
 * 
 */
public class Category {

    /**
     * Cards keep insertion order and may repeat. getCards returns this same list, not a copy.
     */
    private List<Card> cards = new ArrayList<Card>();

    private String id;

    private String imageName;

    private String englishName;

    private String chineseName;

    public Category(String id, String imageName, String englishName, String chineseName) {
        this.id = id;
        this.imageName = imageName;
        this.englishName = englishName;
        this.chineseName = chineseName;
    }

    public void addCard(Card card) {
        cards.add(card);
    }

    public int getCardCount() {
        return cards.size();
    }

    public Card getCard(int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < getCardCount().
        return cards.get(index);
    }

    public List<Card> getCards() {
        return cards;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the name of the category in the selected language.
     */
    public String getName() {
        int language = AppSettings.getInstance().getLanguage();
        // Language 1 selects English; every other value selects Chinese.
        return language == 1 ? englishName : chineseName;
    }

    /**
     * Returns the name of the category in the alternative language.
     */
    public String getAltName() {
        int language = AppSettings.getInstance().getLanguage();
        return language == 1 ? chineseName : englishName;
    }

    /**
     * Returns the path to the category image.
     */
    public String getImagePath() {
        // imageName is a bare name. For example, "animals" gives "image/category/animals.png".
        return "image/category/" + imageName + ".png";
    }
}
