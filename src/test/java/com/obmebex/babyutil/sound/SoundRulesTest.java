/*
 * Robolectric tests of the sound classes' rules: a sequence plays its clips one after another on
 * one pooled player, stopping a player calls its stop and completion listeners, asset descriptors
 * are closed, a missing asset completes at once, the player pool keeps one player per id until
 * released, and pooled effects play once loaded. Clip ends and pool loads happen only when idle
 * advances the main looper's clock.
 */
package com.obmebex.babyutil.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obmebex.flashcard.FreshProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundRulesTest {
    private static final String A = "sound/voice/card/en/cat.ogg";
    private static final String B = "sound/voice/card/en/dog.ogg";
    /**
     * Filled by the listeners under test, so its text shows which calls came and in what order.
     */
    private final List<String> completions = new ArrayList<String>();

    @Before
    public void setUp() {
        FreshProcess.reset();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aSequencePlaysInOrderOnOnePlayerThenCallsItsListener() {
        SoundSequence sequence = new SoundSequence(Arrays.<SoundSource>asList(new AssetSound(A), new AssetSound(B)));
        sequence.setOnCompletionListener(player -> completions.add("done"));
        sequence.play(6, null);
        assertTrue(SoundCheck.playing(6, A));
        // A lasts 200 ms, so after 210 ms it has ended and B plays on the same player 6.
        idle(210);
        assertTrue(SoundCheck.playing(6, B));
        assertTrue(completions.isEmpty());
        // Another 210 ms ends B, after which the sequence's listener runs exactly once.
        idle(210);
        assertEquals("[done]", completions.toString());
    }

    @Test
    public void stoppingAPlayingPlayerTellsItsStopListener() {
        new AssetSound(A).play(6, null);
        // Set after play, on the player the pool hands out for id 6.
        PlayerPool.getPlayer(6).setStopListener(player -> completions.add("stopped"));
        PlayerPool.stopPlayer(6);
        assertEquals("[stopped]", completions.toString());
    }

    @Test
    public void playingClosesTheAssetsDescriptors() {
        new AssetSound(A).play(6, null);
        // Any unclosed object whose creation trace passes through AssetSound fails the test.
        for (Throwable unclosed : ShadowCloseGuard.getErrors()) {
            for (StackTraceElement at : unclosed.getStackTrace()) {
                assertNotEquals(AssetSound.class.getName(), at.getClassName());
            }
        }
    }

    @Test
    public void anAssetThatCannotBeOpenedCompletesAtOnce() {
        AssetSound missing = new AssetSound("sound/missing.ogg");
        missing.setOnCompletionListener(player -> completions.add("done"));
        // No idle is needed: the listener has already run.
        missing.play(6, null);
        assertEquals("[done]", completions.toString());
    }

    @Test
    public void thePoolHandsOnePlayerAnIdUntilReleasedAndStoppingItCompletes() {
        TrackingMediaPlayer player = PlayerPool.getPlayer(7);
        assertSame(player, PlayerPool.getPlayer(7));
        AssetSound sound = new AssetSound(A);
        sound.setOnCompletionListener(stopped -> completions.add("done"));
        sound.play(7, null);
        PlayerPool.stopPlayer(7);
        assertEquals("[done]", completions.toString());
        assertFalse(PlayerPool.isPlaying(7));
        PlayerPool.releasePlayer(7);
        // Once released, the id gets a fresh player.
        assertNotSame(player, PlayerPool.getPlayer(7));
    }

    @Test
    public void anEffectPlaysOnceLoadedAndAtOnceWhenAlreadyLoaded() {
        AssetSound ding = new AssetSound("sound/system/effect/ding.ogg");
        AssetSound du = new AssetSound("sound/system/effect/du.ogg");
        SoundPoolManager.loadAll(new AssetSound[] {du});
        // du was loaded ahead and ding was not; ding's load completes only on the looper, so it
        // hasn't played yet.
        SoundPoolManager.loadAndPlay(ding);
        assertFalse(SoundCheck.poolPlayed(ding.getPath()));
        // This runs the posted completions of both loads; ding then plays, while du, only
        // preloaded, stays silent.
        idle(10);
        assertTrue(SoundCheck.poolPlayed(ding.getPath()));
        assertFalse(SoundCheck.poolPlayed(du.getPath()));
        // du is loaded now, so it plays without idling.
        SoundPoolManager.loadAndPlay(du);
        assertTrue(SoundCheck.poolPlayed(du.getPath()));
    }
}
