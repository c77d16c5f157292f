package com.obmebex.flashcard.card2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Type token for a List of String. Subclassing TypeToken keeps List<String> available at runtime
 * for deserialisation.
 */
class FavouritesListType extends TypeToken<List<String>> {
}
