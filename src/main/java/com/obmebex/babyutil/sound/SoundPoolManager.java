/*
 * Plays short asset sounds through one shared SoundPool, created lazily, with a static map from
 * asset path to pool id. Sounds already loaded play at once; others are loaded, queued in
 * pendingIds and played by SoundLoadListener when loading completes. release drops the pool and
 * the path map, so the next call builds a new pool and reloads.
 */
package com.obmebex.babyutil.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.obmebex.babyutil.error.ErrorReporter;
import common.app.core.AppContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

public class SoundPoolManager {
	
	protected static SoundPool soundPool;
	
	protected static Hashtable<String, Integer> soundIds;
	
	static ArrayList<String> pendingIds;
	
	static {
		soundIds = new Hashtable<String, Integer>();
		pendingIds = new ArrayList<String>();
	}
	
	/**
	 * Preloads and indexes multiple AssetSounds.
	 */
	public static void loadAll(AssetSound[] sounds) {
		if(soundPool == null) {
			initPool();
		}
		AssetManager am = AppContext.getApplication().getAssets();
		for(int i = 0; i < sounds.length; i++) {
			try {
				// Loads every version 0 to count - 1 by moving the sound's index, which is left at
				// count - 1 afterwards; an IOException stops the remaining versions of that sound
				// but not the other sounds.
				if(sounds[i] instanceof NumberedSound) {
					NumberedSound ns = (NumberedSound) sounds[i];
					for(int j = 0; j < ns.getCount(); j++) {
						ns.setIndex(j);
						AssetFileDescriptor afd = am.openFd(ns.getPath());
						int id = soundPool.load(afd, 1);
						afd.close();
						soundIds.put(ns.getPath(), id);
					}
				} else {
					AssetFileDescriptor afd = am.openFd(sounds[i].getPath());
					int id = soundPool.load(afd, 1);
					afd.close();
					soundIds.put(sounds[i].getPath(), id);
				}
			} catch(IOException e) {
				ErrorReporter.report(e);
			}
		}
	}
	
	public static void loadAndPlay(AssetSound sound) {
		if(soundPool == null) {
			initPool();
		}
		Integer soundId = soundIds.get(sound.getPath());
		if(soundId != null) {
			// already loaded
			playLoaded(soundId);
		} else {
			// need to load and queue
			try {
				AssetFileDescriptor afd = AppContext.getApplication().getAssets().openFd(sound.getPath());
				soundId = soundPool.load(afd, 1);
				afd.close();
				// Loading is asynchronous, so the id is queued for SoundLoadListener instead of
				// played here.
				pendingIds.add(String.valueOf(soundId));
				soundIds.put(sound.getPath(), soundId);
			} catch (IOException e) {
				ErrorReporter.report(e);
			}
		}
	}
	
	public static void release() {
		if(soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		soundIds.clear();
	}
	
	static void playLoaded(int soundId) {
		if(soundPool == null) {
			initPool();
		}
		AudioManager audio = (AudioManager) AppContext.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Scales playback by the music stream level, e.g. volume 6 of 15 gives 0.4 on both
		// channels.
		float vol = (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		soundPool.play(soundId, vol, vol, 1, 0, 1);
	}
	
	private static void initPool() {
		// At most 4 streams play at once, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundLoadListener());
	}

}
