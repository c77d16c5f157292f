/*
 * Creates both asset typefaces once, when the class is first touched, so AppContext must already
 * hold the application.
 */
package com.obmebex.flashcard;

import android.graphics.Typeface;

import common.app.core.AppContext;

public class Fonts {
    public static Typeface comicFont = Typeface.createFromAsset(AppContext.getApplication().getAssets(), "fonts/comic_book.ttf");
    public static Typeface cnFont = Typeface.createFromAsset(AppContext.getApplication().getAssets(), "fonts/cn_lady.ttf");
}
