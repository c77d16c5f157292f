/*
 * Test helper that names every asset clip by a key "asset@" plus its start offset, and uses that
 * key on both sides: the descriptor transform turns the media players' sources into keys,
 * key(path) opens an asset to compute its key, and LoadingSoundPool records loads and plays by
 * key. setUp must run before each test: it clears the records, installs the transform and clip
 * lengths, and releases the players and pool. The check methods then compare recorded keys with
 * the keys of asset paths.
 */
package com.obmebex.babyutil.sound;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host set-up for the app's sounds under Robolectric, and checks of what they played. A clip is
 * known by its offset in the resource package, where aapt stores the assets.
 */
public final class SoundCheck {
    /** Data sources in the order the media players were given them. */
    static final List<DataSource> given = new ArrayList<DataSource>();
    /** Clips the sound pool played, in order. */
    static final List<String> poolPlayed = new ArrayList<String>();
    /** Clips the sound pool loaded, in order. */
    static final List<String> poolLoaded = new ArrayList<String>();

    public static void setUp() {
        given.clear();
        poolPlayed.clear();
        poolLoaded.clear();
        // Must produce the same text as key(), so a player's source equals
        // DataSource.toDataSource(key(path)).
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Robolectric's MediaPlayer plays a source once it is told the clip's length: 200 ms, and
        // ten minutes for the looping music, as Robolectric doubles a looping clip's events at
        // each loop.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            given.add(source);
            // The four background music files get ten minutes; every other clip lasts 200 ms,
            // which is why tests idle 210 ms per clip.
            for (String music : new String[] {"home", "learn", "category", "splash"}) {
                if (source.equals(DataSource.toDataSource(key("sound/music/bg_" + music + ".ogg")))) {
                    return new ShadowMediaPlayer.MediaInfo(600000, 0);
                }
            }
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        // Players, pooled sounds and pending ids from an earlier test are dropped here.
        PlayerPool.releaseAll();
        SoundPoolManager.release();
        SoundPoolManager.pendingIds.clear();
    }

    /**
     * Static and never cleared, so each path is opened at most once per test run.
     */
    private static final Map<String, String> keys = new HashMap<String, String>();

    static String key(String path) {
        // Each asset is opened once, and its key kept.
        if (!keys.containsKey(path)) {
            try {
                AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(path);
                keys.put(path, "asset@" + afd.getStartOffset());
                afd.close();
            } catch (IOException e) {
                // A path that isn't an asset fails the test.
                throw new AssertionError(e);
            }
        }
        return keys.get(path);
    }

    /** The clips the media players were given, as asset paths out of the candidates, in order. */
    public static List<String> givenToPlayers(String... candidates) {
        List<String> result = new ArrayList<String>();
        for (DataSource source : given) {
            for (String path : candidates) {
                // The first matching candidate is taken; sources that match none are left out.
                if (source.equals(DataSource.toDataSource(key(path)))) {
                    result.add(path);
                    break;
                }
            }
        }
        return result;
    }

    /** True when the pooled player of this id was last given this clip and is playing it. */
    public static boolean playing(int id, String path) {
        TrackingMediaPlayer player = PlayerPool.getPlayer(id);
        return player.isPlaying() && DataSource.toDataSource(key(path)).equals(shadowOf(player).getDataSource());
    }

    public static boolean poolPlayed(String path) {
        return poolPlayed.contains(key(path));
    }

    public static boolean poolLoaded(String path) {
        return poolLoaded.contains(key(path));
    }

    /**
     * Stands in for the device's sound engine: a load gets an id of its own and completes on the
     * main looper, as SoundPool's loads complete later on a device.
     */
    @Implements(SoundPool.class)
    public static class LoadingSoundPool extends ShadowSoundPool {
        /**
         * The real SoundPool this shadow belongs to, handed back to the load listener.
         */
        @RealObject
        private SoundPool pool;
        private SoundPool.OnLoadCompleteListener listener;
        private final Map<Integer, String> clips = new HashMap<Integer, String>();
        /**
         * Ids count from 1 per pool, and each load gets a new one even for a clip already loaded.
         */
        private int nextId = 1;

        @Implementation
        protected int load(AssetFileDescriptor afd, int priority) {
            final int id = nextId++;
            clips.put(id, "asset@" + afd.getStartOffset());
            poolLoaded.add(clips.get(id));
            // Completion waits for the main looper, so a test sees it only after idling.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The listener is read when the task runs, so one set after load still hears about
                // it.
                if (listener != null) {
                    // Status 0 reports a successful load.
                    listener.onLoadComplete(pool, id, 0);
                }
            });
            return id;
        }

        @Implementation
        @Override
        protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
            this.listener = listener;
        }

        @Implementation
        @Override
        protected int _play(int id, float left, float right, int priority, int loop, float rate) {
            // An id never loaded records null.
            poolPlayed.add(clips.get(id));
            return id;
        }

        @Implementation
        @Override
        protected int _play(int id, float left, float right, int priority, int loop, float rate, int playerId) {
            // The longer overload delegates so both record the play.
            return _play(id, left, right, priority, loop, rate);
        }
    }
}
