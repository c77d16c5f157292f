/*
 * Callback TrackingMediaPlayer runs from stop when the player was playing.
 */
package com.obmebex.babyutil.sound;

import android.media.MediaPlayer;

public interface StopListener {
	
	public void onPlayerStopped(MediaPlayer player);

}
