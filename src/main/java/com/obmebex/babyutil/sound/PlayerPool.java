/*
 * Keeps one TrackingMediaPlayer per sound id in a static map, created on first request and reused
 * by every later caller with that id until releasePlayer drops it.
 */
package com.obmebex.babyutil.sound;

import android.annotation.SuppressLint;

import java.util.HashMap;

/**
 * Pools players associated with specific IDs.
 *
 */
public class PlayerPool {
	
	@SuppressLint("UseSparseArrays")
	private static HashMap<Integer, TrackingMediaPlayer> players = new HashMap<Integer, TrackingMediaPlayer>();
	
	public static TrackingMediaPlayer getPlayer(int soundId) {
		TrackingMediaPlayer player = null;
		if(players.containsKey(soundId)) {
			player = players.get(soundId);
		}
		// Also covers a key mapped to null, which gets a fresh player.
		if(player == null) {
			player = new TrackingMediaPlayer();
			players.put(soundId, player);
		}
		return player;
	}
	
	public static boolean isPlaying(int soundId) {
		if(players.containsKey(soundId)) {
			TrackingMediaPlayer player = players.get(soundId);
			if(player != null && player.isPlaying()) {
				return true;
			}
		}
		return false;
	}
	
	public static void stopPlayer(int soundId) {
		if(players.containsKey(soundId)) {
			TrackingMediaPlayer player = players.get(soundId);
			if(player != null && player.isPlaying()) {
				player.stop();
				// Cleared after stop, so the completion listener still fires once for this stop
				// through TrackingMediaPlayer.
				player.setOnCompletionListener(null);
			}
		}
	}
	
	public static void releasePlayer(int soundId) {
		if(players.containsKey(soundId)) {
			TrackingMediaPlayer player = players.get(soundId);
			if(player != null) {
				if(player.isPlaying()) {
					player.stop();
				}
				player.release();
				players.remove(soundId);
			}
		}
	}
	
	public static void releaseAll() {
		// Keys are copied first because releasePlayer removes entries, and removing while
		// iterating the key set would throw ConcurrentModificationException.
		Integer[] keyArray = players.keySet().toArray(new Integer[0]);
		for(int i = 0; i < keyArray.length; i++) {
			releasePlayer(keyArray[i]);
		}
	}

}
