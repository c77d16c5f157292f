/*
 * Warms up shared state in one call. It creates the card catalog and settings singletons, loads
 * the effect sounds and category images, then decodes a fixed set of button and icon drawables and
 * keeps them in a list held by the singleton.
 */
package com.obmebex.flashcard;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.obmebex.flashcard.card2.CardCatalog;
import com.obmebex.flashcard.card2.CategoryImageCache;

import java.util.ArrayList;
import java.util.List;

import common.app.core.AppContext;

/**
 * Preloads shared data, sounds and frequently used drawables.
 * 
 */
public class DrawablePreloader {
    private static DrawablePreloader instance;
    private List<Drawable> drawables = new ArrayList<Drawable>();

    public static DrawablePreloader getInstance() {
        if (instance == null) {
            instance = new DrawablePreloader();
        }
        return instance;
    }

    public void preloadDrawables() {
        // Called only for their side effect of creating the singletons.
        CardCatalog.getInstance();
        AppSettings.getInstance();

        // Sounds
        Sounds.loadAll(Sounds.effectSounds);

        CategoryImageCache.preloadImages();

        // Drawables
        Resources r = AppContext.getApplication().getResources();
        int drawableIds[] = new int[] { R.drawable.btn_back, R.drawable.btn_favorite, R.drawable.btn_previous,
                R.drawable.btn_next, R.drawable.ic_rope, R.drawable.btn_profile, R.drawable.ic_finish, };

        // Each call appends again, so calling twice keeps two copies of every drawable.
        for (int id : drawableIds) {
            drawables.add(r.getDrawable(id));
        }
    }
}
