package com.obmebex.flashcard.card2;

import lib.common.app.PersistentStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * User's list of favourite cards.
 * 
 */
public class Favourites {

    private static Favourites instance;

    private List<String> favourites;

    /**
     * Gets the singleton instance of the favourites manager.
     */
    public static Favourites getInstance() {
        if (instance == null) {
            instance = new Favourites();
        }
        return instance;
    }

    private Favourites() {
        if (PersistentStorage.exists("favourites")) {
            // The type token tells the loader the element type. A null result falls back to an
            // empty list below.
            favourites = (List<String>) PersistentStorage.load("favourites", new FavouritesListType().getType());
        }
        if (favourites == null) {
            favourites = new ArrayList<String>();
        }
    }

    /**
     * Adds a card to the favourites.
     */
    public void addFavourite(Card card) {
        // Keep recently added favourites at top of list
        favourites.add(0, card.getId());

        // Save the updated list
        PersistentStorage.save("favourites", favourites);
    }

    /**
     * Removes a card from the favourites.
     */
    public void removeFavourite(Card card) {
        // Removes only the first matching id; does nothing if the id is absent.
        favourites.remove(card.getId());

        // Save the updated list
        PersistentStorage.save("favourites", favourites);
    }

    /**
     * Returns true if the indicated card is in the user's favourites.
     */
    public boolean isFavourite(Card card) {
        return favourites.contains(card.getId());
    }

    /**
     * Builds a category from the user's favourites.
     */
    public Category buildCategory() {
        // Builds a new category on each call. Its image resolves to
        // "image/category/favourites.png".
        Category category = new Category("favourites", "favourites", "Favourites", "收藏夹");
        // Cards appear newest first, matching the list order.
        for (int i = 0; i < favourites.size(); i++) {
            String cardId = favourites.get(i);
            Card card = CardCatalog.getInstance().getCard(cardId);
            category.addCard(card);
        }
        return category;
    }
}
