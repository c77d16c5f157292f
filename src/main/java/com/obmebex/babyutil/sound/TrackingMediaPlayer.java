package com.obmebex.babyutil.sound;

import android.media.MediaPlayer;

/**
 * Extends MediaPlayer with a few additional lifecycle events. 
 *
 */
public class TrackingMediaPlayer extends MediaPlayer {
	
	private StopListener stopListener;
	
	/**
	 * completeListener is also needed here because the superclass does not expose
	 * its own member.
	 */
	private OnCompletionListener completeListener;
	
	public TrackingMediaPlayer() {
		super();
	}
	
	@Override
	public void stop() {
		// Completion is fired by hand because MediaPlayer does not report completion for a stop.
		boolean wasPlaying = this.isPlaying();
		super.stop();
		if(completeListener != null) {
			completeListener.onCompletion(this);
		}
		if(stopListener != null) {
			if(wasPlaying) {
				stopListener.onPlayerStopped(this);
			}
		}
	}
	
	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		super.setOnCompletionListener(listener);
		// Kept in a field so stop() can call it.
		completeListener = listener;
	}
	
	public void setStopListener(StopListener listener) {
		stopListener = listener;
	}

}
