package com.obmebex.babyutil.sound;

import android.media.MediaPlayer;

/**
 * Generic interface for playable sounds. 
 *
 */
public interface SoundSource {
	
	/**
	 * Whether this sound is in a playable state.
	 */
	public boolean isAvailable();
	
	/**
	 * Requests playback with an id. Implementations of this interface are responsible for fetching players from
	 * the PlayerPool as needed.
	 */
	public void play(int soundId, PlayOptions opt);
	
	/**
	 * Registers the listener called when playback of this sound completes.
	 */
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

}
