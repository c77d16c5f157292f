package com.obmebex.babyutil.sound;

/**
 * Options for sound playback.
 *
 */
public class PlayOptions {
	
	/**
	 * If true, the player is set to loop the sound.
	 */
	public boolean looping = false;

}
