/*
 * Gives each Robolectric test the state of a newly started process. reset() first nulls the cached
 * settings, catalog, favourites and both profiles, and clears the stored Application. Only then
 * does it run the Application's onCreate and SoundCheck.setUp, so that set-up builds new instances
 * instead of finding ones left by an earlier test.
 */
package com.obmebex.flashcard;

import com.obmebex.babyutil.sound.SoundCheck;
import com.obmebex.flashcard.card2.CardCatalog;
import com.obmebex.flashcard.card2.Favourites;
import com.obmebex.flashcard.card2.ProfileHolder;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import common.app.core.AppContext;

/**
 * Robolectric keeps static fields from test to test, where Android starts each process afresh.
 * reset() drops the app's singletons and sounds, and sets the app up again as its Application does at
 * start.
 */
public final class FreshProcess {
    public static void reset() {
        clear(AppSettings.class, "instance");
        clear(CardCatalog.class, "instance");
        clear(Favourites.class, "instance");
        clear(ProfileHolder.class, "englishProfile");
        clear(ProfileHolder.class, "chineseProfile");
        AppContext.setApplication(null);
        RuntimeEnvironment.getApplication().onCreate();
        SoundCheck.setUp();
    }

    private static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // Field.set takes a null target for a static field.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field becomes an AssertionError, so the test stops at once
            // instead of running on with old state.
            throw new AssertionError(e);
        }
    }
}
