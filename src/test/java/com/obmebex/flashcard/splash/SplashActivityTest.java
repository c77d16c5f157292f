/*
 * Robolectric tests of start-up and the splash screen. A VersionServer answers the version check
 * with version code 1 and is closed after each test. The first test checks the application wiring,
 * then that the splash preloads every effect, plays splash music on player 1 and one greeting on
 * player 3, asks the server for its version, and hands over to home with a fade after about two
 * seconds. The second test checks that the music stays off when the setting is off.
 */
package com.obmebex.flashcard.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.a.a.a.s;
import com.obmebex.babyutil.sound.AssetSound;
import com.obmebex.babyutil.sound.PlayerPool;
import com.obmebex.babyutil.sound.SoundCheck;
import com.obmebex.flashcard.AppSettings;
import com.obmebex.flashcard.FreshProcess;
import com.obmebex.flashcard.R;
import com.obmebex.flashcard.Sounds;
import com.obmebex.flashcard.home.HomeActivity;
import com.obmebex.flashcard.update.VersionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import common.app.core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private VersionServer server;

    @Before
    public void setUp() throws Exception {
        FreshProcess.reset();
        // Serves a JSON body with versionCode 1; awaitServed later proves the splash asked for it.
        server = new VersionServer("{\"versionCode\":1}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void startSetsUpTheAppThenTheSplashPreloadsGreetsAndHandsOverToHome() throws Exception {
        // Process start must already have set AppContext's application and listener before any
        // activity runs.
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getApplication());
        assertNotNull(AppContext.getListener());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof s);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (AssetSound effect : Sounds.effectSounds) {
            assertTrue(SoundCheck.poolLoaded(effect.getPath()));
        }
        assertTrue(SoundCheck.playing(1, "sound/music/bg_splash.ogg"));
        String[] greetings = new String[Sounds.greetingsEn.length];
        for (int i = 0; i < greetings.length; i++) {
            greetings[i] = ((AssetSound) Sounds.greetingsEn[i]).getPath();
        }
        // Any one English greeting may be picked, so all their paths are collected and exactly one
        // must have reached a player.
        assertEquals(1, SoundCheck.givenToPlayers(greetings).size());
        assertTrue(PlayerPool.isPlaying(3));
        assertTrue(server.awaitServed());

        // The hand-over comes between 1900 and 2100 ms: the splash is still running at 1900 and
        // finishing by 2100, with HomeActivity started and the fade-in animation set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.anim.activity_fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void noSplashMusicWhenMusicIsOff() {
        AppSettings.getInstance().setMusicOn(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With music off, player 1 stays silent while the greeting still plays on player 3.
        assertFalse(PlayerPool.isPlaying(1));
        assertTrue(PlayerPool.isPlaying(3));
    }
}
